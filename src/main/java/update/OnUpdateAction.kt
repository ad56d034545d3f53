/*
 * Names the follow-up after a ticket update and the bundle key its ordinal travels under; extraKey
 * gives the same key as a plain string, so sender and reader match.
 */
package update

import app.model.BundleKey

/**
 * What the ticket screen does once a worker has updated its ticket: stored by ordinal under
 * TYPE_INFO in an UpdateTicketRequest's bundle and in the worker's reply message.
 */
enum class OnUpdateAction {
    NONE,
    DISPLAY_INSPECTION_DIALOG;

    companion object {
        @JvmField val TYPE_INFO = BundleKey(OnUpdateAction::class.java.name)

        /** The key of the action's ordinal in a reply message's data. */
        @JvmStatic fun extraKey(): String = TYPE_INFO.key()
    }
}
