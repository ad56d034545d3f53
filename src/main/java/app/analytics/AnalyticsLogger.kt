/*
 * Builds the android.os.Message replies that ticket operations post to the ticket screen, which
 * reads what and the action ordinal from the data Bundle.
 */
package app.analytics

import android.os.Bundle
import android.os.Message
import update.OnUpdateAction

/** The reply messages of the ticket operations (TicketActionFunction) to the ticket screen. */
object AnalyticsLogger {
    /**
     * A successful operation's reply: what 0 (UPDATE_TICKET on the ticket screen), with the ordinal
     * of [action] under OnUpdateAction.extraKey(), the screen's next step once it has reloaded.
     */
    @JvmStatic
    fun message(action: OnUpdateAction): Message {
        // Message.obtain takes a pooled Message when one is free instead of allocating a new one.
        val message = Message.obtain()
        message.what = 0
        val data = Bundle()
        // Sending the ordinal ties sender and reader to the enum's order: reordering
        // OnUpdateAction's constants changes what a sent number means.
        data.putInt(OnUpdateAction.extraKey(), action.ordinal)
        message.data = data
        return message
    }
}
