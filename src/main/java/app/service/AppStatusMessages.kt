/*
 * Adds suspending extensions to the app status store that clear or write the user message.
 * Clearing delegates to MigrateDbJob; writing runs one preferences edit.
 */
package app.service

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.ticket2.TextAndMessage
import app.upgrade.AppStatusStore
import app.upgrade.MigrateDbJob
import app.upgrade.UserMessageWriter

/** Removes the stored user message (the push service's CLEAR of an operating-status message). */
suspend fun AppStatusStore.clearUserMessage() = MigrateDbJob(this).run()

/** Stores a user message with its expiry time, title and body in one edit. */
suspend fun AppStatusStore.writeUserMessage(epoch: Long, messageData: TextAndMessage) {
    // The writer is cast to the suspend lambda type that edit takes, so the expiry, title and body
    // land in one atomic edit and a reader sees either all of them or none.
    @Suppress("UNCHECKED_CAST")
    preferencesStore2.edit(UserMessageWriter(this, epoch, messageData, null) as suspend (MutablePreferences) -> Unit)
}
