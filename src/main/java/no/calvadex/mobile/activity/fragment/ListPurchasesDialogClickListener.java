/*
 * Forwards a dialog button press, with the dialog and the button index, to one of two
 * ListPurchasesFragment handlers chosen by kind.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.content.DialogInterface;

public final class ListPurchasesDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Context context;

    public ListPurchasesDialogClickListener(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                ListPurchasesFragment.onRestoreDialogConfirmed(this.context, dialog, which);
                return;
            }
            // Any kind other than 0 calls the dismissed handler.
            default: {
                ListPurchasesFragment.onRestoreDialogDismissed(this.context, dialog, which);
            }
        }
    }
}
