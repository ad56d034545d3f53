/*
 * A Play-services failure listener that logs the exception as a warning under the LocationFragment
 * tag, with a fixed message.
 */
package app.failure;

import com.google.android.gms.tasks.OnFailureListener;

import app.util.AppGlobals;

/** Logs a failed Play-services task (LocationFragment's last-location request, kind 0). */
public final class FailureHandler implements OnFailureListener {
    public final int kind;

    public FailureHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        AppGlobals.LOGGER.warn("LocationFragment", "Getting the last location failed", e, null, null);
    }
}
