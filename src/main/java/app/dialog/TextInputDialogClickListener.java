/*
 * Handles a button press on a PasswordDialogFragment in one of two modes fixed at construction.
 * Mode 0 forwards the press to the fragment's onCancel. Any other mode dismisses the fragment and
 * returns result code 10 to its target fragment. The returned intent's "returnPackage" extra
 * carries the bundle of the same name taken from the fragment's arguments.
 */
package app.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

public final class TextInputDialogClickListener implements DialogInterface.OnClickListener {
    public final int $arg;
    public final PasswordDialogFragment this$0;

    public TextInputDialogClickListener(PasswordDialogFragment passwordDialogFragment, int i) {
        this.$arg = i;
        this.this$0 = passwordDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.$arg;
        PasswordDialogFragment passwordDialogFragment = this.this$0;
        switch (i2) {
            case 0:
                int i3 = PasswordDialogFragment.RESULT_NONE;
                Intrinsics.checkNotNullParameter(passwordDialogFragment, "this$0");
                Intrinsics.checkNotNull(dialogInterface);
                passwordDialogFragment.onCancel(dialogInterface);
                return;
            default:
                int i4 = PasswordDialogFragment.RESULT_NONE;
                Intrinsics.checkNotNullParameter(passwordDialogFragment, "this$0");
                // The fragment is dismissed before the result is sent, so the target receives the
                // result after the dialog has begun closing.
                passwordDialogFragment.dismiss();
                Intrinsics.checkNotNull(dialogInterface);
                Intent intent = new Intent();
                Bundle arguments = passwordDialogFragment.getArguments();
                // If there are no arguments or no such bundle, the extra is stored as a null
                // Bundle.
                intent.putExtra("returnPackage", arguments != null ? arguments.getBundle("returnPackage") : null);
                Fragment targetFragment = passwordDialogFragment.getTargetFragment();
                if (targetFragment != null) {
                    targetFragment.onActivityResult(passwordDialogFragment.getTargetRequestCode(), 10, intent);
                    return;
                }
                return;
        }
    }
}
