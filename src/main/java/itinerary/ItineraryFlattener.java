/*
 * Reads one version part as an int and never throws: out-of-range indexes and text that is not
 * numeric both give 0.
 */
package itinerary;

import java.util.List;

/** Helpers for version parts (VippsMethod compares an installed app version with a supported one). */
public final class ItineraryFlattener {
    private ItineraryFlattener() {
    }

    /** The part at index as a number; a missing part, or one that is not a number, counts as 0. */
    public static int intAt(int index, List parts) {
        if (index < 0 || index >= parts.size()) {
            return 0;
        }
        try {
            // Whitespace is trimmed, so " 12 " reads as 12; a null part becomes "null", which
            // fails to parse and gives 0.
            return Integer.parseInt(String.valueOf(parts.get(index)).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
