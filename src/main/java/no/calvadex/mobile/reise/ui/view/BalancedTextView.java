/*
 * Lays out its text with balanced line breaking, then shrinks the view to the width of its widest
 * laid-out line. On each measure that has a layout, it works out that width, sets it as the
 * measured width and the layout params width, and adds a pre-draw listener once. The listener
 * removes itself, asks for another layout pass and cancels the current frame so the narrower width
 * takes effect before anything is drawn.
 */
package no.calvadex.mobile.reise.ui.view;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;

public class BalancedTextView extends AppCompatTextView implements ViewTreeObserver.OnPreDrawListener {
    /**
     * Narrowest width in pixels computed so far, or 0 if none yet. It only ever shrinks, so text
     * that later needs more room keeps the old, narrower width.
     */
    public int minWidth;
    /**
     * Never reset, so only one extra layout pass is ever requested, after the first measure that
     * has a layout.
     */
    public boolean preDrawRegistered = false;

    public BalancedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBreakStrategy(Layout.BREAK_STRATEGY_BALANCED);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Layout layout = getLayout();

        if (layout != null) {
            // We want to shrink the view as far as possible without breaking existing lines.
            int lineCount = layout.getLineCount();
            float dynamicWidth = 0;

            for (int i = 0; i < lineCount; i++) {
                if (layout.getLineWidth(i) > dynamicWidth) {
                    dynamicWidth = layout.getLineWidth(i);
                }
            }

            // Widest line rounded up plus left and right compound padding: a widest line of 120.3
            // px with 8 px on each side gives 121 + 16 = 137.
            int width = (int) Math.ceil(dynamicWidth)
                    + this.getCompoundPaddingLeft() + this.getCompoundPaddingRight();

            // Keep the narrowest width measured so far.
            if (minWidth == 0 || width < minWidth) {
                minWidth = width;
            }

            int height = getMeasuredHeight();

            // Does the actual resize
            setMeasuredDimension(minWidth, height);

            // Writing the width into the layout params makes the parent measure this view at the
            // narrowed width on the next layout pass.
            this.getLayoutParams().width = minWidth;

            if (!preDrawRegistered) {
                preDrawRegistered = true;
                getViewTreeObserver().addOnPreDrawListener(this);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final boolean onPreDraw() {
        getViewTreeObserver().removeOnPreDrawListener(this);

        // Ask for another layout pass.
        requestLayout();

        // Returning false cancels drawing this frame, so the view first appears after the
        // re-layout.
        return false;
    }
}
