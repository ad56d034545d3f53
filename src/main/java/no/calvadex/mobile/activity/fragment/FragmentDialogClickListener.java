/*
 * Routes a dialog button click to a fragment chosen by the variant given at construction. Variant
 * 0 asks an email registration fragment to remove its registered email. Variants 1 and 2 cancel an
 * email or text input dialog through onCancel. Any other value sends a result with code -2 to a
 * link message dialog's target fragment. Each branch casts the stored fragment to the type it
 * expects, so a fragment paired with the wrong variant throws ClassCastException on click.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import app.dialog.BaseInputDialog;
import app.dialog.EmailInputDialog;
import app.dialog.LinkMessageDialogFragment;
import app.dialog.TextInputDialogFragment;
import support.RuntimeHelpers;

public final class FragmentDialogClickListener implements DialogInterface.OnClickListener {

    public final Fragment fragment;
    public final int variant;

    public FragmentDialogClickListener(Fragment fragment, int i) {
        this.variant = i;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.variant;
        Fragment fragment = this.fragment;
        // The button index i is ignored; only the variant decides the action.
        switch (i2) {
            case 0:
                ((EmailRegistrationFragment) fragment).removeRegisteredEmail();
                return;
            case 1:
                BaseInputDialog emailDialog = (EmailInputDialog) fragment;
                int emailRequestCode = EmailInputDialog.UNSET4;
                // The dialog and the clicked interface are checked for null before onCancel runs.
                RuntimeHelpers.checkNotNullParameter(emailDialog, "this$0");
                RuntimeHelpers.checkNotNull(dialogInterface);
                emailDialog.onCancel(dialogInterface);
                return;
            case 2:
                // Same path as variant 1, but for a text input dialog.
                BaseInputDialog textDialog = (TextInputDialogFragment) fragment;
                int textRequestCode = TextInputDialogFragment.value;
                RuntimeHelpers.checkNotNullParameter(textDialog, "this$0");
                RuntimeHelpers.checkNotNull(dialogInterface);
                textDialog.onCancel(dialogInterface);
                return;
            default:
                int linkRequestCode = LinkMessageDialogFragment.FLAG_NONE;
                RuntimeHelpers.checkNotNullParameter((LinkMessageDialogFragment) fragment, "this$0");
                // The result intent is built before the target is looked up.
                Intent createResultIntent = ((LinkMessageDialogFragment) fragment).createResultIntent();
                Fragment targetFragment = ((LinkMessageDialogFragment) fragment).getTargetFragment();
                // Without a target fragment the result intent is dropped and nothing is reported.
                if (targetFragment != null) {
                    targetFragment.onActivityResult(((LinkMessageDialogFragment) fragment).getTargetRequestCode(), -2, createResultIntent);
                    return;
                }
                return;
        }
    }
}
