package app.transit;

import android.os.Parcelable;

/**
 * A zone entry whose position in a list can be set.
 */
public interface SelectableZone extends Parcelable, ZoneTransitItem {
    public static final SelectableZoneCompanion COMPANION = SelectableZoneCompanion.INSTANCE;
    /** The bundle key a list of zones is stored under. */
    String BUNDLE_KEY = SelectableZoneCompanion.CLASS_NAME;

    void setZoneIndex(int i);
}
