/*
 * Supplies a final start-of-touch callback that only null-checks the seek bar, leaving the other
 * seek bar callbacks to subclasses.
 */
package listeners;

import android.widget.SeekBar;

import kotlin.jvm.internal.Intrinsics;

public abstract class SeekBarTrackingListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }
}
