/*
 * Provides helpers behind TicketModel: digit grouping for displayed ids, and rebuilding a model
 * from a Bundle by detecting which known key it contains.
 */
package app.model;

import android.os.Bundle;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class ModelFactory {
    public static final ModelFactory INSTANCE = new ModelFactory();
    public static final String className = TicketModel.class.getName();

    // Space-separated digit groups; the pattern depends on whether the digit count is even
    public static String formatNumber(long number) {
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
        decimalFormatSymbols.setGroupingSeparator(' ');
        // The pattern is picked by the digit count of the number's decimal string. An even count
        // such as 123456 (six digits) uses grouping by two and formats as 12 34 56.
        DecimalFormat decimalFormat = new DecimalFormat(String.valueOf(number).length() % 2 == 0 ? "##,##,##,##,##" : "##,##,##,##,##,#", decimalFormatSymbols);
        String formatted = decimalFormat.format(number);
        Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
        return formatted;
    }

    public static TicketModel fromBundle(Bundle input) {
        // The ticket key is checked first, so a bundle holding both keys becomes a TicketWrapper.
        // A bundle with neither key throws IllegalStateException.
        if (input.containsKey(TicketInfo.TICKET_KEY.getKey())) {
            return new TicketWrapper(input);
        }
        if (input.containsKey(PickupCode.PICKUP_CODE_COMPANION.getKey())) {
            return new TicketWrapper2(input);
        }
        throw new IllegalStateException("Unknown bundle");
    }
}
