/*
 * Adapts a list of strings to a RecyclerView, one platform simple_list_item_1 row per string. The
 * adapter keeps the caller's list itself, so the owner appends to that list and then calls
 * notifyDataSetChanged, as the speech dialog does.
 */
package zenvomex.android.sansoyunlari.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Shows each ticket line added by speech in a row of its own.
 */
public class SpeechAddedAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private ArrayList<String> arrayList;

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTv_line;

        ViewHolder(View itemView) {
            super(itemView);
            // text1 is the single TextView of the platform row layout inflated below.
            mTv_line = itemView.findViewById(android.R.id.text1);
        }
    }

    public SpeechAddedAdapter(ArrayList<String> data, Context context) {
        this.arrayList = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).mTv_line.setText(arrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
