/*
 * Turns a preferences snapshot into the one stored value picked by the id fixed at construction.
 * invoke casts its argument to a snapshot. Ids 0–2 and any id outside 0–4 go to readFlag, id 3
 * returns a string set, and id 4 returns a user message. ClearCacheJob builds one with id 4 and
 * maps the preferences flow through it.
 */
package app.upgrade

import app.ticket2.TextAndMessage
import app.util.AppGlobals
import app.util.DateStrings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import androidx.datastore.preferences.core.Preferences as PreferenceSnapshot

/**
 * Reads one stored value from the preferences; [id] selects which one.
 */
class PreferenceFlagReader (
    private val repository: AppStatusStore,
    private val id: Int
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * A missing key gives false; any id other than 0, 1 and 2 falls to the else branch.
     */
    fun readFlag(disk: PreferenceSnapshot): Boolean {
        return when (id) {
            0 -> {
                val x = disk.get(repository.sapiMigrate1DbDoneKey) as Boolean? ?: false
                AppGlobals.LOGGER.log(repository.tag, "Returning sapiMigrate1DbDone ${x}", true)
                x
            }
            1 -> {
                val x = disk.get(repository.sapiMigrate1DbNeededKey) as Boolean? ?: false
                AppGlobals.LOGGER.log(repository.tag, "Returning sapiMigrate1DbNeeded ${x}", true)
                x
            }
            2 -> {
                val x = disk.get(repository.sapiMigrate2ApitaNeededKey) as Boolean? ?: false
                AppGlobals.LOGGER.log(repository.tag, "Returning sapiMigrate2ApitaNeeded ${x}", true)
                x
            }
            else ->
            {
                // Unlike the other flags, this read is not logged.
                val x = disk.get(repository.v2MigrateNeededKey) as Boolean? ?: false
                x
            }
        }

    }

    override fun invoke(value: Any?): Any? {
        return when (id){
            0 -> readFlag(value as PreferenceSnapshot)
            1 -> readFlag(value as PreferenceSnapshot)
            2 -> readFlag(value as PreferenceSnapshot)
            3 -> {
                val disk = value as PreferenceSnapshot
                // A missing set becomes an empty set, never null.
                val x = disk.get(repository.sapiMigrate3TicketsKey) as Set<String>? ?: emptySet()
                AppGlobals.LOGGER.log(repository.tag, "Returning sapiMigrate3Tickets ${x}", true)
                x
            }
            4 -> {
                val disk = value as PreferenceSnapshot
                val expiryStr = PreferenceStoreBase.nullIfBlank(disk.get(repository.userMessageExpiryKey) as String?)
                // With no usable expiry string the let is skipped and the result is null.
                val x = expiryStr?.let {
                    val expiryDate = DateStrings.toEpochMillis(it)
                    val now = System.currentTimeMillis()
                    // Example: an expiry of 1000 ms with now at 1500 ms counts as expired, so the
                    // stored message is cleared and null is returned.
                    if (now > expiryDate) {
                        AppGlobals.LOGGER.d(repository.tag, "Clearing expired userMessage")
                        // The clear runs on a new IO scope and is not awaited, so null is returned
                        // before the edit finishes.
                        CoroutineScope(Dispatchers.IO).launch {
                            MigrateDbJob(repository).run()
                        }
                        null
                    } else {
                        val title = PreferenceStoreBase.nullIfBlank(disk.get(repository.userMessageTitleKey) as String?)
                        val body = PreferenceStoreBase.nullIfBlank(disk.get(repository.userMessageBodyKey) as String?)
                        // Before expiry, both title and body must be present; otherwise the result
                        // is still null.
                        val x = if (title != null && body != null) TextAndMessage(
                            title,
                            body
                        ) else null
                        // Logs the remaining milliseconds, taken from a second clock read.
                        AppGlobals.LOGGER.d(repository.tag, "${expiryDate - System.currentTimeMillis()} Returning userMessage $x")
                        x
                    }
                }
                x
            }
            else -> readFlag(value as PreferenceSnapshot)
        }

    }
}
