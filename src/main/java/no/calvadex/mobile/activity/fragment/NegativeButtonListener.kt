package no.calvadex.mobile.activity.fragment

/**
 * The text input dialog's negative button (variant 2): FragmentDialogClickListener's variant 2,
 * under the name TextInputDialogFragment calls it by. The dialog is cancelled, so its onCancel
 * reports RESULT_CANCELED to the target fragment.
 */
typealias NegativeButtonListener = FragmentDialogClickListener
