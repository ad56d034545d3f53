/*
 * A static helper with a private constructor: c throws when function or argument is null, naming
 * the failing parameter, and otherwise returns function applied to value. The value itself is
 * never checked.
 */
package app.cards;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The outlined call the travel planner's Rx function adapters share (MapTransformFunction): checks
 * the function and its argument are not null (under their parameter names), then applies it.
 */
public final class t_2 {
    private t_2() {
    }

    public static Object c(Function1 function, String functionName, Object argument, String argumentName, Object value) {
        Intrinsics.checkNotNullParameter(function, functionName);
        Intrinsics.checkNotNullParameter(argument, argumentName);
        return function.invoke(value);
    }
}
