/*
 * Lets a Kotlin one-argument function act as an RxJava Function. apply() returns whatever the
 * callback returns for the item.
 */
package no.calvadex.mobile.reise.travel.findjourney;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class FunctionAdapter implements Function {
    public final Function1 callback;
    public final int kind;

    public FunctionAdapter(int kind, Function1 callback) {
        // kind is kept for apply(). Every kind stores the same callback.
        switch (this.kind = kind) {
        case 1: {
            this.callback = callback;
            return;
        }
        default: {
            this.callback = callback;
            return;
        }
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 0 and every other kind return the callback's result the same way.
        switch (kind) {
            case 0:
                return callback.invoke(obj);
            default:
                return callback.invoke(obj);
        }
    }
}
