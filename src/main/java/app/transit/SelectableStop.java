/*
 * Parcelable ZoneTransitItem that also takes a stop index through setStopIndex.
 */
package app.transit;

import android.os.Parcelable;

public interface SelectableStop extends Parcelable, ZoneTransitItem {
    public static final SelectableStopCompanion COMPANION = SelectableStopCompanion.INSTANCE;

    void setStopIndex(int i);
}
