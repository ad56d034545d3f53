package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ButtonTextBinding implements ViewBinding {

    @NonNull
    public final Button button;

    @NonNull
    public final TextView text;

    /**
     * Both views are stored as given; no lookup or check happens here.
     */
    public ButtonTextBinding(@NonNull Button button, @NonNull TextView text) {
        this.button = button;
        this.text = text;
    }

    @Override
    public Button getRoot() {
        return button;
    }
}
