/*
 * Round-trips a zone list through JSON text: encode writes a JSONArray string, and decode reads
 * one back in the same order.
 */
package app.db;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * How the ticket tables store values that are not plain columns: a zone list as a JSON array of
 * zone ids (converters.TypeConverters reads it back).
 */
public final class Converters {

    public static String encode(List<String> zones) {
        JSONArray array = new JSONArray();
        // A null list is stored as [], just like an empty one.
        if (zones != null) {
            for (String zone : zones) {
                array.put(zone);
            }
        }
        return array.toString();
    }

    public static List<String> decode(String stored) {
        ArrayList<String> zones = new ArrayList<>();
        // Null or empty text gives an empty, mutable list, and malformed JSON throws
        // IllegalArgumentException carrying the stored text.
        if (stored == null || stored.isEmpty()) {
            return zones;
        }
        try {
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length(); i++) {
                zones.add(array.getString(i));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Not a stored zone list: " + stored, e);
        }
        return zones;
    }
}
