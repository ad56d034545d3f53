/*
 * Draws a themed divider under RecyclerView children. The constructor reads the drawable from the
 * theme's horizontalDivider attribute. getItemOffsets reserves room for the divider below each
 * item except the last one. onDraw paints the divider across the padded width, just under the
 * bottom margin of each visible child.
 */
package listadapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;





public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    
    public static final int[]    ATTRS = new int[]{android.R.attr.horizontalDivider};
    public final  Drawable divider;
    
    public DividerItemDecoration(Context context) {
        super();
        // The attribute array holds one entry, so index 0 is the divider; recycling the TypedArray
        // afterwards does not affect the drawable already read.
        TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        this.divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
    }
    
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int count = recyclerView.getAdapter().getItemCount();
        int itemPosition = recyclerView.getChildAdapterPosition(view);
        // Example: with 5 items, positions 0 to 3 get space equal to the divider's intrinsic
        // height and position 4 gets none; a detached view with position -1 also passes this test
        // and gets the space.
        if (itemPosition < count - 1) {
            outRect.bottom = this.divider.getIntrinsicHeight();
        }
        
    }
    
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int paddingLeft = parent.getPaddingLeft();
        // The divider runs horizontally from the left padding to the width minus the right
        // padding.
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        
        for(int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            // RecyclerView gives its children RecyclerView.LayoutParams, which carry margins. The
            // divider therefore starts below the child's bottom margin, not at its bottom edge.
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + this.divider.getIntrinsicHeight();
            this.divider.setBounds(paddingLeft, top, right, bottom);
            this.divider.draw(canvas);
        }
        
    }
}
