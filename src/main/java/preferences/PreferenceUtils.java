/*
 * Formats prices in øre as Norwegian kroner and reads the saved transport modes from
 * SharedPreferences. The price helpers share one formatting path. Both transport getters return
 * the set loadTransportModes builds, so each pair always answers alike.
 */
package preferences;

import android.content.Context;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * Price texts of the purchase rows.
 */
public final class PreferenceUtils {
    private PreferenceUtils() {
    }

    /** A price in øre as Norwegian kroner ("kr 45,00"). */
    public static String formatPrice(int priceCent, Context context) {
        NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("nb", "NO"));
        format.setCurrency(Currency.getInstance("NOK"));
        // Divides by 100.0 to get kroner; e.g. 4500 øre formats as 45 kroner in nb-NO currency
        // style.
        return format.format(priceCent / 100.0);
    }

    /**
     * The transport modes the trip searches use, as the travel filter stores them ("transportTypes":
     * one flag per mode's API name; a mode never stored takes its default).
     */
    public static java.util.Set<no.calvadex.mobile.reise.model.entur.TransportationType> loadTransportModes(Context context) {
        // Each mode is a boolean in the "transportTypes" file, keyed by the mode's API name.
        android.content.SharedPreferences prefs = context.getSharedPreferences("transportTypes", Context.MODE_PRIVATE);
        // LinkedHashSet keeps the modes in enum declaration order.
        java.util.Set<no.calvadex.mobile.reise.model.entur.TransportationType> modes = new java.util.LinkedHashSet<>();
        for (no.calvadex.mobile.reise.model.entur.TransportationType type : no.calvadex.mobile.reise.model.entur.TransportationType.values()) {
            // Only types marked as transport modes count; an unstored mode takes its default, so
            // with nothing saved the set holds the default-enabled modes.
            if (type.isTransportMode() && prefs.getBoolean(type.getApiName(), type.getEnabledInSearchByDefault())) {
                modes.add(type);
            }
        }
        return modes;
    }

    /** The same text under the name the price model uses. */
    public static String formatPriceCents(int priceCent, Context context) {
        return formatPrice(priceCent, context);
    }

    /** The transport types the travel filter saved (the same set loadTransportModes reads). */
    public static java.util.Set<no.calvadex.mobile.reise.model.entur.TransportationType> getSavedTransportTypes(Context context) {
        return loadTransportModes(context);
    }
}
