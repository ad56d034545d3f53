/*
 * Wraps one name and returns it unchanged from every accessor and from toString, so all four
 * spellings give the same key.
 */
package app.model

/**
 * The key a model is stored under in a Bundle or an Intent (its class name): companions such as
 * TicketWrapper.TICKET_ORDER and OnUpdateAction.TYPE_INFO hand it out under each of the names
 * their callers use.
 */
class BundleKey(val name: String) {
    fun key(): String = name
    fun getKey(): String = name
    fun getBundleKey(): String = name
    override fun toString(): String = name
}
