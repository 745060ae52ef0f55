/*
 * A plain TextView subclass with only the XML inflation constructor, so it can be created from
 * layouts alone.
 */
package zenvomex.android.sansoyunlari;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A ball of a draw view; the View* classes find these by type and fill them in layout order.
 */
public class CustomTextView extends TextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
