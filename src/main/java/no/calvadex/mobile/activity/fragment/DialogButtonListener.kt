package no.calvadex.mobile.activity.fragment

import android.content.DialogInterface
import androidx.fragment.app.Fragment

/**
 * The email dialog's "cancel" button (EmailInputDialog, variant 1): FragmentDialogClickListener's
 * variant 1, which cancels the dialog so its onCancel reports RESULT_CANCELED to the target fragment.
 */
fun DialogButtonListener(target: Fragment, kind: Int): DialogInterface.OnClickListener =
    FragmentDialogClickListener(target, kind)

/** A dialog button's click of DialogClickDispatcher's [kind] (the QR-code dialog's "close" button: kind 4). */
fun DialogButtonListener(kind: Int): DialogInterface.OnClickListener = DialogClickDispatcher(kind)
