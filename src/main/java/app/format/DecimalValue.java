/*
 * Wraps a double and prints it with at least one and at most five fraction digits, using US
 * symbols so the decimal separator is a dot whatever the device locale.
 */
package app.format;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class DecimalValue {
    public final double value;

    public DecimalValue(double value) {
        this.value = value;
    }

    public String toString() {
        // Example: 2 prints as 2.0, 1.5 as 1.5 and 1.234567 as 1.23457, since DecimalFormat rounds
        // half-even by default.
        String common = new DecimalFormat("0.0####", new DecimalFormatSymbols(Locale.US)).format(this.value);
        Intrinsics.checkNotNullExpressionValue(common, "format(...)");
        return common;
    }
}
