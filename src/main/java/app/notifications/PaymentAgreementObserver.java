/*
 * Request callback that, on success, observes the returned LiveData for the lifetime of the
 * presenter's screen fragment. Each value goes to a TicketLabelUpdater that works on one button.
 * The action number picks both the request code given to the base class and the mode passed to
 * TicketLabelUpdater.
 */
package app.notifications;

import android.content.Context;

import androidx.lifecycle.LiveData;

import no.calvadex.mobile.activity.fragment.BaseScreenFragment;
import no.calvadex.mobile.activity.fragment.ObserverAdapter;
import no.calvadex.mobile.view.module.ElementButton;

import app.loading.BundleFragmentRequest;
import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;

import util.Checks;

public final class PaymentAgreementObserver extends BundleFragmentRequest {

    public final int action;
    public final Context context;
    public final ElementButton button;
    public final NotificationSettingsPresenter presenter;

    public PaymentAgreementObserver(Context context, ElementButton elementButton, NotificationSettingsPresenter notificationSettingsPresenter, BaseScreenFragment baseScreenFragment, ErrorDialogController errorDialogController, OfflineSnackbarController offlineSnackbarController, int i) {
        // The request code follows the action: 1 gives 4003 and any other value, such as 0, gives
        // 4089.
        super(context, baseScreenFragment, errorDialogController, offlineSnackbarController, elementButton, i != 1 ? 4089 : 4003, null, 192);
        this.action = i;
        this.context = context;
        this.button = elementButton;
        this.presenter = notificationSettingsPresenter;
    }

    @Override
    public final void onSuccess(Object obj) {
        // Both branches pass the result on unchanged. The object must be a LiveData, or the cast
        // fails with a ClassCastException.
        switch (this.action) {
            case 0:
                bindData((LiveData) obj);
                break;
            default:
                bindData((LiveData) obj);
                break;
        }
    }

    public final void bindData(LiveData liveData) {
        int i = this.action;
        ElementButton elementButton = this.button;
        Context context = this.context;
        NotificationSettingsPresenter notificationSettingsPresenter = this.presenter;
        switch (i) {
            case 0:
                Checks.checkNotNullParameter(liveData, "data");
                BaseScreenFragment fragment = notificationSettingsPresenter.screenFragment;
                TicketLabelUpdater ticketLabelUpdater = new TicketLabelUpdater(elementButton, notificationSettingsPresenter, context, 0);
                // The fragment is the lifecycle owner, so updates stop reaching the button once
                // the fragment is destroyed.
                liveData.observe(fragment, new ObserverAdapter(9, (kotlin.jvm.functions.Function1) ticketLabelUpdater));
                break;
            default:
                Checks.checkNotNullParameter(liveData, "data");
                BaseScreenFragment fragment2 = notificationSettingsPresenter.screenFragment;
                // Action 1, and any other value except 0, gives TicketLabelUpdater mode 1.
                TicketLabelUpdater ticketLabelUpdater2 = new TicketLabelUpdater(elementButton, notificationSettingsPresenter, context, 1);
                liveData.observe(fragment2, new ObserverAdapter(9, (kotlin.jvm.functions.Function1) ticketLabelUpdater2));
                break;
        }
    }
}
