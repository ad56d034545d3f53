/*
 * Holds three map style labels and opens the "mapPreference" shared preferences file for the given
 * activity.
 */
package no.calvadex.mobile.reise.map;

import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

public abstract class MapPreferences {

    public static final String[] MAP_STYLES = {"Standard", "Satellitt", "Hybrid"};

    public static SharedPreferences getMapPreferences(FragmentActivity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("mapPreference", 0);
        return sharedPreferences;
    }
}
