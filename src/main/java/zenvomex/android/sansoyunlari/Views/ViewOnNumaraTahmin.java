/*
 * Displays number strings in the custom_on_numara_tahmin layout. TahminFragment passes ten values
 * here for ON_NUMARA. The constructors inflate the layout. setNumbers collects the CustomTextViews
 * in tree order and fills them by position.
 */
package zenvomex.android.sansoyunlari.Views;

import android.content.Context;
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

public class ViewOnNumaraTahmin extends LinearLayout {

    private List<CustomTextView> customTextViews = new ArrayList<>();

    public ViewOnNumaraTahmin(Context context) {
        super(context);
        initView();
    }

    public ViewOnNumaraTahmin(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ViewOnNumaraTahmin(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        // With a null parent the inflated root loses its XML layout params, so explicit
        // match-parent width and wrap-content height are given to addView.
        View view = inflate(getContext(), R.layout.custom_on_numara_tahmin, null);

        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The layout needs at least as many CustomTextViews as numbers, ten for TahminFragment's call,
     * or get(i) throws IndexOutOfBoundsException. Repeated calls append duplicates after the first
     * set, so indices keep pointing at the same views.
     */
    public void setNumbers(@NonNull String[] numbers) {
        findViews(this);
        for (int i=0; i < numbers.length; i++) {
            customTextViews.get(i).setText(numbers[i]);
        }
    }
    /**
     * Recursion order decides the mapping: siblings are visited left to right by child index, and
     * nested groups are explored before later siblings. An exception is printed and stops only the
     * loop that raised it.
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
