package no.calvadex.mobile.activity.fragment;

import android.content.DialogInterface;

import app.dialog.InspectionDialogFragment;
import app.dialog.QrCodeDialogFragment;
import no.calvadex.mobile.reise.settings.myplaces.myplaceslist.MyPlacesActivity;
import no.calvadex.mobile.reise.travel.findjourney.FindJourneyFragment;
import payment.PaymentSelectionFragment;
import app.payment2.TicketService;

/**
 * One dialog click listener for several screens. Any variant above 5 goes to the
 * FindJourneyFragment handler. The button index is passed on unchanged.
 */
public final class DialogClickDispatcher implements DialogInterface.OnClickListener {

    public final int variant;

    public DialogClickDispatcher(int i) {
        this.variant = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (this.variant) {
            case 0:
                EmailRegistrationFragment.onDialogCancel$lambda$1$lambda$0(dialogInterface, i);
                return;
            case 1:
                PickNewPaymentFragment.onDialogCancel$lambda$6(dialogInterface, i);
                return;
            // Variant 2 only reads the companion. The dialog is not dismissed here.
            case 2:
                TicketService ticketService = PaymentSelectionFragment.COMPANION;
                return;
            // Variants 3 and 4 only dismiss the dialog.
            case 3:
                String str = InspectionDialogFragment.TAG;
                dialogInterface.dismiss();
                return;
            case 4:
                String str2 = QrCodeDialogFragment.TAG;
                dialogInterface.dismiss();
                return;
            case 5:
                MyPlacesActivity.onTooManyAlertClose$lambda$5(dialogInterface, i);
                return;
            default:
                FindJourneyFragment.ignoreDialogClick$lambda$13(dialogInterface, i);
                return;
        }
    }
}
