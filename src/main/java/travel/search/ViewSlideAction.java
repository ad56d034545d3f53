/*
 * Runnable that finishes one half of a place slide on SearchButtonsView: it shifts a view
 * vertically by a fixed offset with a zero-length animation, then re-renders the matching stored
 * place through its setter.
 */
package travel.search;

import android.view.View;

public final class ViewSlideAction implements Runnable {
    public final int kind;
    public final float offset;
    public final SearchButtonsView owner;
    public final View view;

    public ViewSlideAction(View view, float offset, SearchButtonsView owner, int kind) {
        this.kind = kind;
        this.view = view;
        this.offset = offset;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        float offset = this.offset;
        SearchButtonsView owner = this.owner;
        View view = this.view;
        // kind 0 moves the view back up and refreshes the from place, any other moves it down and refreshes the to place
        switch (kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "$it");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                // Example: an offset of 48 moves the view up 48 px here and down 48 px in the
                // other branch, so running both returns it to where it started.
                view.animate().translationYBy(-offset).setDuration(0L).start();
                owner.setFromPlace(owner.fromPlace);
                // Cleared last, after the from place has been re-rendered.
                owner.animating = false;
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "$it");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                view.animate().translationYBy(offset).setDuration(0L).start();
                owner.setToPlace(owner.toPlace);
                return;
        }
    }
}
