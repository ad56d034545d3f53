/*
 * A stateless Function0 singleton; each call to invoke builds a new Price with amount zero that is
 * not discounted.
 */
package app.price;

import kotlin.jvm.functions.Function0;

/** Builds the shared empty price (0, not discounted) the first time Price.LAZY is read. */
public final class PriceLazyInit implements Function0<Object> {
    public static final PriceLazyInit INSTANCE = new PriceLazyInit();

    @Override
    public Object invoke() {
        return new Price(0, false);
    }
}
