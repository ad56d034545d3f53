/*
 * Holds a seek bar and a value text alongside a linear layout given as root, all passed in by the
 * caller.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class SeekBarBinding implements ViewBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView valueText;

    public SeekBarBinding(@NonNull LinearLayout container, @NonNull SeekBar seekBar, @NonNull TextView valueText) {
        this.container = container;
        this.seekBar = seekBar;
        this.valueText = valueText;
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the container as given; the constructor does not check that seekBar or valueText
        // lie inside it.
        return container;
    }
}
