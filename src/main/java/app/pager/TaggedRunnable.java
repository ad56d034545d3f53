/*
 * One Runnable whose work depends on kind: 0 smooth-scrolls a RecyclerView to position argument, 1
 * cancels the notification with id argument through a SystemForegroundService's notification
 * manager, and any other kind smooth-scrolls a MaterialCalendar's list. The target is cast to the
 * type its kind expects, so a mismatched pair throws ClassCastException when run.
 */
package app.pager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.material.datepicker.MaterialCalendar;

public final class TaggedRunnable implements Runnable {
    public final Object target;
    public final int argument;
    public final int kind;

    public TaggedRunnable(RecyclerView recyclerView, int i) {
        kind = 0;
        this.argument = i;
        this.target = recyclerView;
    }

    /**
     * Arguments come in the order argument, kind, target; the two-argument constructor fixes kind
     * at 0.
     */
    public TaggedRunnable(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
        this.argument = i;
    }

    @Override
    public final void run() {
        int i = this.kind;
        int i2 = this.argument;
        Object obj = this.target;
        switch (i) {
            case 0:
                RecyclerView recyclerView = (RecyclerView) obj;
                // Scrolling is skipped when layout is suppressed or no layout manager is set.
                if (!recyclerView.mLayoutSuppressed) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.mLayout;
                    if (layoutManager != null) {
                        layoutManager.smoothScrollToPosition(recyclerView, i2);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ((SystemForegroundService) obj).mNotificationManager.cancel(i2);
                return;
            default:
                RecyclerView recyclerView2 = ((MaterialCalendar) obj).recyclerView;
                if (!recyclerView2.mLayoutSuppressed) {
                    RecyclerView.LayoutManager layoutManager2 = recyclerView2.mLayout;
                    if (layoutManager2 != null) {
                        layoutManager2.smoothScrollToPosition(recyclerView2, i2);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
