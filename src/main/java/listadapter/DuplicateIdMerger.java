/*
 * Change handler that finishes changes at once, without animation, when both holders have the view
 * type given by targetValue. It hands every other change to the parent ItemChangeHandler.
 */
package listadapter;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;
import recycler.ItemChangeHandler;

public final class DuplicateIdMerger extends ItemChangeHandler {
    
    public final int targetValue;
    
    public DuplicateIdMerger(final int targetValue) {
        super();
        this.targetValue = targetValue;
    }
    
    // Changes between holders of the target type are finished at once
    @Override
    public boolean handleChange(
            RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX,
            int fromY, int toX, int toY
    ) {
        // If either holder's view type differs from targetValue, the superclass handles the change
        // and its result is returned.
        if (!Integer.valueOf(oldHolder.getItemViewType()).equals(this.targetValue)
                || !Integer.valueOf(newHolder.getItemViewType()).equals(this.targetValue)) {
            return super.handleChange(oldHolder, newHolder, fromX, fromY, toX, toY);
        }
        // When the old and new holder are the same object it is consumed once, so it is never
        // consumed twice for one change.
        if (Intrinsics.areEqual(oldHolder, newHolder)) {
            this.consume(oldHolder);
        } else {
            this.consume(oldHolder);
            this.consume(newHolder);
        }
        return false;
    }
}
