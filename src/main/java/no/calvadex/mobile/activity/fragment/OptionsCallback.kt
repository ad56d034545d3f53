package no.calvadex.mobile.activity.fragment

/**
 * The options dialog's listener (app.dialog.OptionsDialogFragment.callback): the view that takes the chosen option.
 * DialogClickHandler's case 2 reads it as ProfileSelectionListener.target (another version's name).
 */
class OptionsCallback(@JvmField val target: Any?)
