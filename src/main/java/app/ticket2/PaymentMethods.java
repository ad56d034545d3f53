/*
 * Holds a required list of payment methods and an optional secondary list, keeping the given lists
 * themselves rather than copies, so later changes to them show through.
 */
package app.ticket2;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PaymentMethods {
    public final List methods;
    public final List secondary;

    public PaymentMethods(@NotNull ArrayList methods, @Nullable ArrayList secondary) {
        Intrinsics.checkNotNullParameter(methods, "methods");
        this.methods = methods;
        this.secondary = secondary;
    }
}
