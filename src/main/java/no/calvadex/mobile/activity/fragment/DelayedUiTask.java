/*
 * Runs a delayed action chosen by kind, casting target to the type that kind expects. Kinds 0 and
 * 1 and the default pass their work to the UI thread, while kind 2 calls the presenter's reload
 * directly on the timer thread. Any kind other than 0, 1 or 2 treats target as a TicketCardPanel.
 */
package no.calvadex.mobile.activity.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import java.util.TimerTask;

import app.purchase.parcel.ActionRunnable;
import app.ui.binding.MarkerBinding;
import checks.RuntimeChecks;
import app.dialog.InspectionDialogFragment;
import no.calvadex.mobile.reise.travel.findjourney.FindJourneyPresenter;
import no.calvadex.mobile.view.module.TicketCardPanel;

public final class DelayedUiTask extends TimerTask {
    public static final int DEFAULT_KIND = 0;
    public final int kind;
    public final Object target;

    public DelayedUiTask(Object obj, int kind) {
        super();
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Fragment fragment = (ViewTicketFragment)this.target;
                Activity activity = fragment.getActivity();
                // If the fragment is detached, getActivity returns null and the task does nothing.
                if (activity != null) {
                    activity.runOnUiThread(new androidx.activity.d_2(fragment, 29));
                }
                return;
            }
            case 1: {
                InspectionDialogFragment inspectionDialogFragment = (InspectionDialogFragment)this.target;
                MarkerBinding markerBinding = inspectionDialogFragment.binding;
                // Either the helper or the throw null ends the run, so the post never sees a null
                // binding.
                if (markerBinding == null) {
                    RuntimeChecks.throwUninitialized("binding");
                    throw null;
                }
                ((LinearLayout)markerBinding.container).post(new ActionRunnable(inspectionDialogFragment, 1));
                return;
            }
            case 2: {
                FindJourneyPresenter.reload$default((FindJourneyPresenter)this.target, false, 3);
                return;
            }
            default: {
                View view = (TicketCardPanel)this.target;
                // Posting to the view moves the work off the timer thread and onto the UI thread.
                view.post(new ActionRunnable(view, 7));
                return;
            }
        }
    }
}
