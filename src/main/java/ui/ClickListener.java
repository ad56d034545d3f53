/*
 * Dispatches clicks by kind. Only kind 26 acts: it reads the target SearchButtonsView's current
 * places and passes them to the view's switch callback.
 */
package ui;

import android.content.Context;
import android.view.View;

import travel.search.SearchButtonsView;

/**
 * Click listener shared by several views, chosen by kind. Kind 26: the swap button of the travel
 * planner's from/to buttons hands both places to the view's switch callback.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Context context;
    public final Object target;

    public ClickListener(int kind, Context context, Object target) {
        this.kind = kind;
        this.context = context;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Any other kind ignores the click.
        if (kind == 26) {
            SearchButtonsView owner = (SearchButtonsView) target;
            // Passes the places as they are held at click time, from place first and to place
            // second; the callback decides how to swap them.
            owner.switchCallback.invoke(owner.fromPlace, owner.toPlace);
        }
    }
}
