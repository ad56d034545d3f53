package app.dialog;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.TimerTask;

import app.ui.binding.MarkerBinding;
import checks.RuntimeChecks;

/**
 * The inspection view's minute tick: DelayedUiTask kind 1 and the ActionRunnable kind 1 it posts,
 * moved here from those two listed hubs.
 */
public final class InspectionRefreshTask extends TimerTask {
    public final InspectionDialogFragment target;

    public InspectionRefreshTask(InspectionDialogFragment target) {
        super();
        this.target = target;
    }

    // A binding that is still null throws instead of posting, so the timer must not fire
    // before the dialog's view is created.
    @Override
    public final void run() {
        InspectionDialogFragment inspectionDialogFragment = this.target;
        MarkerBinding markerBinding = inspectionDialogFragment.binding;
        if (markerBinding == null) {
            RuntimeChecks.throwUninitialized("binding");
            throw null;
        }
        ((LinearLayout)markerBinding.container).post(() -> {
            Context context = inspectionDialogFragment.getContext();
            // getContext is null once the fragment is detached, so the timestamp update is
            // skipped then.
            if (context != null) {
                inspectionDialogFragment.updateTimestamp(context);
            }
        });
    }
}
