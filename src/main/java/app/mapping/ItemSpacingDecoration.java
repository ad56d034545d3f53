/*
 * Adds horizontal gaps between RecyclerView items, using two dimension sizes read from the
 * adapter's activity resources. The first item gets the horizontal margin on its left and the
 * departure padding on its right; the other items get padding on the right only.
 */
package app.mapping;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import no.fylkestrafikk.tromsbillett.R;


import kotlin.jvm.internal.Intrinsics;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int startMargin;
    public final int endPadding;

    /**
     * Pixel sizes are resolved once, so later resource changes don't reach an existing decoration.
     */
    public ItemSpacingDecoration(PlaceListAdapter adapter) {
        this.startMargin = adapter.activity.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        this.endPadding = adapter.activity.getResources().getDimensionPixelSize(R.dimen.departure_horizontal_padding);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(state, "state");
        // A view being removed can report NO_POSITION (-1), which falls to the final branch.
        int position = recyclerView.getChildAdapterPosition(view);
        int adapterItemCount = 0;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapterItemCount = adapter.getItemCount();
        }
        if(position == 0) {
            outRect.left = startMargin;
            outRect.right = endPadding;
        } else if (position == adapterItemCount) {
            outRect.right = startMargin;
        } else {
            outRect.right = endPadding;
        }
    }
}
