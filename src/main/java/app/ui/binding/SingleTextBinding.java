package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

public final class SingleTextBinding implements o5.a_2 {

    @NonNull
    public final TextView text;

    /**
     * Wraps a single TextView with no further views.
     */
    public SingleTextBinding(@NonNull TextView text) {
        this.text = text;
    }
}
