/*
 * Routes a button press on a MessageDialog according to a mode number fixed at construction, so
 * one listener class serves two buttons. Mode 0 passes the press to the dialog's onPositiveClick.
 * Any other mode builds the dialog's result intent and sends it to the dialog's target fragment
 * with result code -2.
 */
package app.dialog;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public final int $arg;
    public final MessageDialog this$0;

    public ConfirmDialogClickListener(MessageDialog messageDialog, int i) {
        this.$arg = i;
        this.this$0 = messageDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.$arg;
        MessageDialog messageDialog = this.this$0;
        // Only 0 selects the first branch; every other value, such as 1 or 7, takes the default
        // branch.
        switch (i2) {
            case 0:
                int i3 = MessageDialog.UNSET;
                Intrinsics.checkNotNullParameter(messageDialog, "this$0");
                Intrinsics.checkNotNull(dialogInterface);
                messageDialog.onPositiveClick(dialogInterface);
                return;
            default:
                int i4 = MessageDialog.UNSET;
                Intrinsics.checkNotNullParameter(messageDialog, "this$0");
                Intrinsics.checkNotNull(dialogInterface);
                Intent intent = messageDialog.createResultIntent();
                Fragment targetFragment = messageDialog.getTargetFragment();
                // Without a target fragment the intent is dropped, and this branch does not
                // dismiss the dialog.
                if (targetFragment != null) {
                    targetFragment.onActivityResult(messageDialog.getTargetRequestCode(), -2, intent);
                    return;
                }
                return;
        }
    }
}
