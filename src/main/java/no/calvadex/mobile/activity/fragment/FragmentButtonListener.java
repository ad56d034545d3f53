package no.calvadex.mobile.activity.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import app.dialog.BaseInputDialog;

/**
 * Button listener of the single-button dialogs. Kind 3 (LinkMessageDialogFragment's button)
 * hands the dialog's result intent to its target fragment with result code -2, as
 * FragmentDialogClickListener's default branch does; without a target the click has no effect.
 */
public final class FragmentButtonListener implements DialogInterface.OnClickListener {

    public final BaseInputDialog dialog;
    public final int kind;

    public FragmentButtonListener(BaseInputDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Intent resultIntent = dialog.createResultIntent();
        Fragment targetFragment = dialog.getTargetFragment();
        if (targetFragment != null) {
            targetFragment.onActivityResult(dialog.getTargetRequestCode(), -2, resultIntent);
        }
    }
}
