package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class ButtonTextBinding implements ViewBinding {

    @NonNull
    public final Button button;

    @NonNull
    public final TextView text;

    /** The same text view, under the ticket machine's name for its info line. */
    @NonNull
    public final TextView infoText;

    /**
     * Both views are stored as given; no lookup or check happens here.
     */
    public ButtonTextBinding(@NonNull Button button, @NonNull TextView text) {
        this.button = button;
        this.text = text;
        this.infoText = text;
    }

    @Override
    public Button getRoot() {
        return button;
    }
}
