/*
 * Displays the number strings in the custom_sans_topu layout, with each string read as HTML.
 * TahminFragment passes six values: five sorted picks and a separate last one. The constructors
 * inflate the layout. setNumbers collects the CustomTextViews in tree order and fills them by
 * position.
 */
package zenvomex.android.sansoyunlari.Views;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import zenvomex.android.sansoyunlari.CustomTextView;
import zenvomex.android.sansoyunlari.R;

import java.util.ArrayList;
import java.util.List;

public class ViewSansTopu extends LinearLayout {

    private List<CustomTextView> customTextViews = new ArrayList<>();

    public ViewSansTopu(Context context) {
        super(context);
        initView();
    }

    public ViewSansTopu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ViewSansTopu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        // The inflated layout has no parent, so its root's XML params are dropped; the params
        // given to addView set full width and wrapped height.
        View view = inflate(getContext(), R.layout.custom_sans_topu, null);

        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
    /**
     * Html.fromHtml parses each string as markup, so tags in a value are rendered as styling and
     * characters such as < are interpreted rather than shown. numbers must not exceed the
     * CustomTextViews found, or get(i) throws.
     */
    public void setNumbers(@NonNull String[] numbers) {
        findViews(this);
        for (int i=0; i < numbers.length; i++) {
            customTextViews.get(i).setText(Html.fromHtml(numbers[i]));
        }
    }

    /**
     * Collects CustomTextViews depth-first in child index order, which fixes which slot each array
     * position fills. An exception is printed where it occurs, and only that level's loop stops.
     */
    public void findViews(View v) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {

                    View child = vg.getChildAt(i);

                    findViews(child);

                }
            } else if (v instanceof CustomTextView) {
                customTextViews.add((CustomTextView) v);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
