/*
 * Pairs the label and click listener for the optional action button that
 * ProgressStatusView.showMessage shows.
 */
package app.ticket;

import android.view.View;

public final class ActionItem {
    public final CharSequence text;
    public final android.view.View.OnClickListener clickListener;

    public ActionItem(String text, View.OnClickListener listener) {
        super();
        this.text = text;
        this.clickListener = listener;
    }
}
