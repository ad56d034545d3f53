/*
 * One seek bar listener shared by several sliders of a travel filter fragment, told apart by kind.
 * Kind 0 saves the value as walkReluctance in the walkPreferences shared preferences and refreshes
 * its label. Kind 1 only refreshes the walk speed label. Any other kind writes the value as a
 * minute string into the fragment's minutes text. Starting and stopping a drag do nothing beyond
 * the seek bar null check.
 */
package app.transport;

import android.content.Context;
import android.widget.SeekBar;

import no.fylkestrafikk.tromsbillett.R;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final Object target;

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
        }
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
        }
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    /**
     * target must be a TravelFilterFragment for every kind, or onProgressChanged throws a
     * ClassCastException.
     */
    public SettingsSeekBarListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0: {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                TravelFilterFragment fragment = (TravelFilterFragment) obj;
                Context contextRequireContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
                // Mode 0 is Context.MODE_PRIVATE; apply writes asynchronously, so the label
                // updates without waiting for the disk.
                contextRequireContext.getSharedPreferences("walkPreferences", 0).edit().putInt("walkReluctance", progress).apply();
                fragment.updateWalkReluctanceLabel(progress);
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                TravelFilterFragment fragment = (TravelFilterFragment) obj;
                fragment.updateWalkSpeedLabel(progress);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                TravelFilterFragment travelFilterFragment = (TravelFilterFragment) obj;
                // Example: progress 15 is passed as the single argument of minute_short_format,
                // and the result replaces the minutes text.
                travelFilterFragment.getBinding3().minutesTxt.setText(travelFilterFragment.getString(R.string.minute_short_format, Integer.valueOf(progress)));
                return;
            }
        }
    }
}
