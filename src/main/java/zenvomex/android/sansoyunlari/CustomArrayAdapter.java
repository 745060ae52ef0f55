/*
 * Fills a spinner's rows from DateData items. The same layout serves the closed spinner and its
 * dropdown, so each row shows the readable date beside its date code.
 */
package zenvomex.android.sansoyunlari;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import zenvomex.android.sansoyunlari.Model.DateData;

import java.util.List;

/**
 * The date spinner's rows: the shown date, and the date code that names the draw's file.
 */
public class CustomArrayAdapter extends ArrayAdapter<DateData> {

    private final int resource;

    public CustomArrayAdapter(Context context, int resource, List<DateData> dates) {
        super(context, resource, dates);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given. The layout must hold both text views below,
        // or findViewById returns null.
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        DateData date = getItem(position);
        ((TextView) row.findViewById(R.id.tv_spinnerViewDate)).setText(date.getTarihView());
        ((TextView) row.findViewById(R.id.tv_spinnerCodeDate)).setText(date.getTarih());
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Dropdown rows are built exactly like the closed view.
        return getView(position, convertView, parent);
    }
}
