package no.calvadex.mobile.activity.fragment

/**
 * The link dialog's button (LinkMessageDialogFragment, variant 3): FragmentDialogClickListener's
 * default variant, under the name the dialog calls it by. The dialog's result intent goes to its
 * target fragment with result code -2.
 */
typealias FragmentButtonListener = FragmentDialogClickListener
