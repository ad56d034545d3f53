/*
 * Wraps one TextView that serves as both its only field and its root view.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class SingleTextBinding implements ViewBinding {

    @NonNull
    public final TextView text;

    public SingleTextBinding(@NonNull TextView text) {
        this.text = text;
    }

    @Override
    public TextView getRoot() {
        return text;
    }
}
