/*
 * Lets a Kotlin one-argument function act as an RxJava Consumer. accept() forwards each item to
 * the stored callback and discards its return value.
 */
package no.calvadex.mobile.reise.travel.findjourney;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import app.ticket.lambdas.ResultHandler;

public final class ConsumerAdapter implements Consumer {
    public final int kind;
    public final Function1 callback;

    public ConsumerAdapter(int kind, ResultHandler callback) {
        // kind is stored for accept(). Every value of kind keeps the same callback.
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
    public final void accept(Object obj) {
        // Kind 0 and every other kind invoke the callback identically.
        switch (kind) {
            case 0: {
                callback.invoke(obj);
                return;
            }
            default:
                callback.invoke(obj);
        }
    }
}
