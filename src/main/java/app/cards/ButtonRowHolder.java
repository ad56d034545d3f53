package app.cards;

import android.view.View;
import android.widget.Button;

/**
 * Plain holder for a button and its root view.
 */
public final class ButtonRowHolder {
    public Button button;
    public View rootView;
    /** The row shown below the list, null while there is none. */
    public View view;
}
