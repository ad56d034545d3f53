package no.calvadex.mobile.activity.fragment

/**
 * The options dialog's listener (app.dialog.OptionsDialogFragment.callback): the view that takes the chosen option.
 * The listed DialogClickHandler's case 2 reads it as ProfileSelectionListener.target (another version's name). Written from
 * those calls (p2, session 13).
 */
class OptionsCallback(@JvmField val target: Any?)
