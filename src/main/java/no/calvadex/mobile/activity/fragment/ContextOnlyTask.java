package no.calvadex.mobile.activity.fragment;

import android.content.Context;

import loading.ContextRequest;

/**
 * A context-only request; the number argument is accepted but never stored or used.
 */
public final class ContextOnlyTask extends ContextRequest {

    /** The form the renew page uses (no number). */
    public ContextOnlyTask(Context context) {
        super(context);
    }

    public ContextOnlyTask(int number, Context context) {
        super(context);
    }
}
