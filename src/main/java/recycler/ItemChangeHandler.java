/*
 * Routes RecyclerView's change animation through handleChange, which by default runs
 * DefaultItemAnimator's own; a subclass overrides handleChange to run its own and can end a
 * holder's change with consume instead.
 */
package recycler;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list's default item animator, whose change step subclasses can take over
 * ({@link #handleChange}) and end at once for a holder ({@link #consume}).
 */
public class ItemChangeHandler extends DefaultItemAnimator {

    public boolean handleChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
        return super.animateChange(oldHolder, newHolder, fromX, fromY, toX, toY);
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
        return handleChange(oldHolder, newHolder, fromX, fromY, toX, toY);
    }

    /** Reports the holder's change as finished without animating it. */
    public void consume(RecyclerView.ViewHolder holder) {
        // The oldItem flag passed is true only when the holder has no old position.
        dispatchChangeFinished(holder, holder.getOldPosition() == RecyclerView.NO_POSITION);
    }
}
