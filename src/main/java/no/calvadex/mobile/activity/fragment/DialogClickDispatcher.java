/*
 * Handles a dialog button click by switching on an integer variant that is fixed when the listener
 * is built. The branches shown both close the dialog they were called for.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.DialogInterface;

import app.dialog.InspectionDialogFragment;
import app.dialog.QrCodeDialogFragment;
// SET ASIDE #1

public final class DialogClickDispatcher implements DialogInterface.OnClickListener {

    /**
     * Set once by the constructor and read on every click to pick the branch.
     */
    public final int variant;

    public DialogClickDispatcher(int i) {
        this.variant = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The button index i is never read here, so the branch depends only on the variant.
        switch (this.variant) {
            // SET ASIDE #2
            // Variants 3 and 4 only dismiss the dialog.
            case 3:
                String str = InspectionDialogFragment.TAG;
                dialogInterface.dismiss();
                return;
            case 4:
                String str2 = QrCodeDialogFragment.TAG;
                dialogInterface.dismiss();
                return;
            // SET ASIDE #3
        }
    }
}
