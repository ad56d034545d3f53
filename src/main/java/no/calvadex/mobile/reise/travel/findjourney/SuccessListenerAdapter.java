/*
 * Lets a Kotlin one-argument function act as a Play services OnSuccessListener. onSuccess() passes
 * the task result to the stored callback.
 */
package no.calvadex.mobile.reise.travel.findjourney;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

import app.ticket.lambdas.ResultHandler;

public final class SuccessListenerAdapter implements OnSuccessListener {

    public final Function1 callback;
    public final int kind;

    public SuccessListenerAdapter(int kind, ResultHandler callback) {
        super();
        this.kind = kind;
        // kind is kept for onSuccess(). Every kind stores the same callback.
        switch (kind) {
            case 1:
                this.callback = callback;
                return;
            default:
                this.callback = callback;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // Kind 0 and all other kinds forward the result in the same way.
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
