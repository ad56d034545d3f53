/*
 * Holds a title text, an action button and a linear layout, all passed in by the caller rather
 * than looked up by id, with the layout serving as root.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ButtonLayoutBinding implements ViewBinding {

    @NonNull
    public final TextView title;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final Button actionButton;

    public ButtonLayoutBinding(@NonNull TextView title, @NonNull LinearLayout container, @NonNull Button actionButton) {
        this.title = title;
        this.container = container;
        this.actionButton = actionButton;
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the container as given; the constructor does not check that title or
        // actionButton lie inside it.
        return container;
    }
}
