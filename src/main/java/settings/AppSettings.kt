/*
 * Holds an optional list of texts; textAt reads one by position and throws for an index outside
 * the list.
 */
package settings

/**
 * Settings with their list of texts; app.dialog.DeferredAction kind 4 starts a Compose state from entry 3.
 */
class AppSettings(val texts: Texts?) {
    class Texts(private val entries: List<String?>) {
        fun textAt(index: Int): String? = entries[index]
    }
}
