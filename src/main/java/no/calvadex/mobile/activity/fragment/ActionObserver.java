/*
 * A LiveData observer that forwards each delivered value, untyped, to a Kotlin function, so list
 * screens react to list changes through one shared class.
 */
package no.calvadex.mobile.activity.fragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * The list observer of FragmentCallback2's list kinds: every value the LiveData delivers goes to
 * the handler (ActionHandler kinds 16/17, which hand the list to the fragment). Kind 0 serves the
 * expired-purchases list, kind 1 the Tickets tab; both deliver the same way.
 */
public final class ActionObserver implements Observer {
    public final int kind;
    public final Function1 handler;

    public ActionObserver(int kind, Function1 handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void onChanged(Object value) {
        // The raw Observer type hands value on as Object with no cast, and the handler's return
        // value is discarded.
        this.handler.invoke(value);
    }
}
