/*
 * Runs one of several small UI actions, chosen by an integer kind, against a target object given
 * at construction. The kind decides how run casts the target, so each caller must pair a kind with
 * a target of the matching type, or run throws ClassCastException. Most branches call one method
 * on the target. The realtime branches also avoid queuing a second pending task, and the
 * progress-dialog branch blocks the calling thread before it acts.
 */
package app.purchase.parcel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.lifecycle.LifecycleRunnable;
import androidx.recyclerview.widget.RecyclerView;

// SET ASIDE #1
import app.dialog.IndeterminateProgressDialog;
import app.dialog.InspectionDialogFragment;
import app.provider.RouteCardView;
import app.ticket.PurchaseDetailsVisibility;
import app.ticket4.CollectionFactory;
import app.ui.binding.TicketCardBinding;
import app.util2.AppUtilsKt;

import no.calvadex.mobile.databinding.RealtimeViewBinding;
import no.calvadex.mobile.activity.fragment.DelayedUiTask;
import no.calvadex.mobile.reise.search.SearchFragment;
import no.calvadex.mobile.reise.ui.view.InfoBubbleView;
import no.calvadex.mobile.view.module.PurchaseDetailsView;
import no.calvadex.mobile.view.module.TicketCardPanel;
import no.calvadex.mobile.view.module.realtime.RealtimeFavoritesView;
import no.calvadex.mobile.view.module.realtime.RealtimeNearbyView;

public final class ActionRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ActionRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        // Any kind not matched by a case falls to the default branch, which treats the target as a
        // RouteCardView.
        switch (i) {
            case 0:
                PurchaseSheetFragment purchaseSheetFragment = (PurchaseSheetFragment) obj;
                String str = PurchaseSheetFragment.TAG;
                purchaseSheetFragment.loadPurchaseOptions();
                break;
            case 1:
                InspectionDialogFragment inspectionDialogFragment = (InspectionDialogFragment) obj;
                int i3 = DelayedUiTask.DEFAULT_KIND;
                Context context = inspectionDialogFragment.getContext();
                // The timestamp update needs a Context, so it is skipped when getContext yields
                // null.
                if (context != null) {
                    InspectionDialogFragment.updateTimestamp(inspectionDialogFragment, context);
                }
                break;
            case 2:
                IndeterminateProgressDialog indeterminateProgressDialog = (IndeterminateProgressDialog) obj;
                int i5 = IndeterminateProgressDialog.DEFAULT_REQUEST_CODE;
                // Thread.sleep holds whichever thread calls run for the whole delay. Because the
                // catch does nothing, an interrupt ends the wait early and also skips the finish.
                try {
                    // Closes the hosting activity after a fixed delay if the dialog is still attached
                    Thread.sleep(220000L);
                    // This check comes after the wait because the dialog may have been removed in
                    // the meantime, and finish is only reached when an activity is still returned.
                    if (indeterminateProgressDialog.isAdded()) {
                        Activity activity = indeterminateProgressDialog.getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                } catch (InterruptedException ignored) {
                }
                break;
            case 3:
                SearchFragment.showKeyboard((SearchFragment) obj);
                break;
            case 4:
                View view = (InfoBubbleView) obj;
                int i9 = InfoBubbleView.DEFAULT_ARROW_MODE;
                // GONE rather than INVISIBLE, so the bubble also stops taking layout space.
                view.setVisibility(View.GONE);
                break;
            // SET ASIDE #6
            case 6:
                PurchaseDetailsView view2 = (PurchaseDetailsView) obj;
                int i6 = PurchaseDetailsView.NONE;
                ViewGroup viewGroup = view2.container;
                // The visibility update is deferred through doWhenLaidOut on the container, and it
                // is skipped entirely when the view has no container.
                if (viewGroup != null) {
                    CollectionFactory.doWhenLaidOut(viewGroup, new PurchaseDetailsVisibility(view2, 1));
                }
                break;
            case 7:
                TicketCardPanel view4 = (TicketCardPanel) obj;
                int i10 = DelayedUiTask.DEFAULT_KIND;
                TicketCardBinding ticketRepository = view4.ticketRepository;
                long currentTimeMillis = System.currentTimeMillis();
                Context context2 = view4.getContext();
                // Each run of this kind formats the current time with the view's context and the
                // fixed flags shown, then writes it into the binding's time text.
                String timeTextCompact = formatting.FormatTimeKt.formatTime(currentTimeMillis, context2, true, false, false, true);
                ticketRepository.timeText.setText(timeTextCompact);
                break;
            case 8:
                RealtimeFavoritesView view6 = (RealtimeFavoritesView) obj;
                // lifecycleOwner acts as a pending-task marker: a new LifecycleRunnable is created
                // and posted only when none is stored, so while one is stored, further runs of
                // this kind post nothing.
                if (view6.lifecycleOwner == null) {
                    LifecycleRunnable pendingTask = new LifecycleRunnable(view6, "onActivityResult");
                    // The marker is stored before posting, so it is already set by the time the
                    // posted task can run.
                    view6.lifecycleOwner = pendingTask;
                    view6.post(pendingTask);
                }
                break;
            case 9:
                RealtimeNearbyView view8 = (RealtimeNearbyView) obj;
                RealtimeViewBinding realtimeViewBinding = view8.binding;
                ((RecyclerView) realtimeViewBinding.titleText).setVisibility(View.VISIBLE);
                ((TextView) realtimeViewBinding.appIconImage).setVisibility(View.GONE);
                // This is the same single-pending-task guard as kind 8.
                if (view8.lifecycleOwner == null) {
                    LifecycleRunnable pendingTask2 = new LifecycleRunnable(view8, "onActivityResult");
                    view8.lifecycleOwner = pendingTask2;
                    view8.post(pendingTask2);
                }
                break;
            default:
                RouteCardView view10 = (RouteCardView) obj;
                String str2 = RouteCardView.TAG;
                view10.updateView();
                break;
        }
    }
}
