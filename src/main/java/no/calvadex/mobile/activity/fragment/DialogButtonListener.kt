package no.calvadex.mobile.activity.fragment

import android.content.DialogInterface
import androidx.fragment.app.Fragment

/**
 * The email dialog's "cancel" button (EmailInputDialog, variant 1): FragmentDialogClickListener's
 * variant 1, which cancels the dialog so its onCancel reports RESULT_CANCELED to the target fragment.
 */
fun DialogButtonListener(target: Fragment, kind: Int): DialogInterface.OnClickListener =
    FragmentDialogClickListener(target, kind)

/**
 * The QR-code dialog's "close" button (kind 4 of DialogClickDispatcher, whose other
 * variants call lambdas the built screens write inline): the button closes its dialog.
 */
fun DialogButtonListener(kind: Int): DialogInterface.OnClickListener =
    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
