package no.calvadex.mobile.reise.travel.findjourney;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

/**
 * The Play-services task listeners of TaskCallbackAdapter (a hub that is also Retrofit's await
 * callback), moved here for the presenter's last-location lookup: a cancelled or failed task
 * resumes the waiting coroutine with null.
 */
public final class TaskCancelListener implements OnCanceledListener, OnFailureListener {

    public final Continuation target;
    public final int kind;

    public TaskCancelListener(Continuation target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    /**
     * For every kind, cancellation resumes with null, not an exception.
     */
    @Override
    public void onCanceled() {
        switch (kind) {
            case 0:
                target.resumeWith(null);
                return;
            default:
                target.resumeWith(null);
        }
    }

    /**
     * A failed task also resumes with null. The exception is only checked for null, then dropped.
     */
    @Override
    public void onFailure(Exception it) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(it, "it");
                target.resumeWith(null);
                return;
            default:
                Intrinsics.checkNotNullParameter(it, "it");
                target.resumeWith(null);
        }
    }
}
