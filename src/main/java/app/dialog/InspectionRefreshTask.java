package app.dialog;

import android.widget.LinearLayout;

import java.util.TimerTask;

import app.purchase.parcel.ActionRunnable;
import app.ui.binding.MarkerBinding;
import checks.RuntimeChecks;

/**
 * The inspection view's minute tick: DelayedUiTask kind 1, moved here from that listed hub; it posts
 * ActionRunnable kind 1 (the hub is built).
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
        ((LinearLayout)markerBinding.container).post(new ActionRunnable(inspectionDialogFragment, 1));
    }
}
