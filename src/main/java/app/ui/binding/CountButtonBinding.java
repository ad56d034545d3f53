/*
 * Holds a button as its root, together with an int count fixed at construction.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.widget.Button;

import androidx.annotation.NonNull;

public final class CountButtonBinding implements ViewBinding {

    @NonNull
    public final Button button;

    /**
     * Set once in the constructor and never changed afterwards.
     */
    public final int count;

    public CountButtonBinding(@NonNull Button button, @NonNull Button view, int count) {
        this.count = count;
        this.button = button;
    }

    @Override
    public Button getRoot() {
        return button;
    }
}
