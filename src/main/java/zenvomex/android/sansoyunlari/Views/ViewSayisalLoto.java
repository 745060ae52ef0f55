/*
 * Displays number strings in the custom_sayisal layout. TahminFragment uses it for both
 * SAYISAL_LOTO and SUPER_LOTO with six sorted values. The constructors inflate the layout.
 * setNumbers gathers the CustomTextViews in tree order and writes the strings into them by
 * position.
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

public class ViewSayisalLoto extends LinearLayout {

    private List<CustomTextView> customTextViews = new ArrayList<>();

    public ViewSayisalLoto(Context context) {
        super(context);
        initView();
    }

    public ViewSayisalLoto(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ViewSayisalLoto(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        // A null root means the inflated view has no layout params yet. The explicit ones given
        // here make it fill the width and wrap its height.
        View view = inflate(getContext(), R.layout.custom_sayisal, null);

        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The array length must not exceed the count of CustomTextViews found, or get(i) throws
     * IndexOutOfBoundsException. Extra views keep their old text. Calling again appends the views
     * a second time, but indices 0 onward still reach the same views.
     */
    public void setNumbers(@NonNull String[] numbers) {
        findViews(this);
        for (int i=0; i < numbers.length; i++) {
            customTextViews.get(i).setText(numbers[i]);
        }
    }
    /**
     * Walks the tree depth-first by child index, so layout order decides which view gets
     * numbers[0]. An exception is printed, and only the loop at that level stops.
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
