/*
 * Builds ordinal-to-case tables for two enums: LocationKind ordinals 0, 1 and 2 map to 1, 2 and 3,
 * and AvailabilityState ordinals 0, 1 and 2 map to 1, 2 and 3.
 */
package no.calvadex.mobile.activity.fragment;

import android.os.Parcelable;

public abstract class FragmentEnumSwitchMaps {
    public static final int[] $SwitchMap$no$ruter$mobile$activity$fragment$LocationKind;

    static {
        // Slots are filled by fixed index, and each write sits in its own try block, so a
        // NoSuchFieldError leaves only that slot at 0.
        int[] is = new int[LocationKind.values().length];
        try {
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Parcelable.Creator<LocationKind> creator = LocationKind.CREATOR;
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Parcelable.Creator<LocationKind> creator = LocationKind.CREATOR;
            is[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$no$ruter$mobile$activity$fragment$LocationKind = is;
        int[] is1 = new int[AvailabilityState.values().length];
        try {
            is1[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AvailabilityState state = AvailabilityState.DISABLED;
            is1[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            AvailabilityState state = AvailabilityState.DISABLED;
            is1[2] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
