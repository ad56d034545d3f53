package app.login

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit as editPreferences

/**
 * DataStore's edit for the app's edit blocks (the suspend lambdas of app.upgrade, such as
 * UpdateNeededWriter): the block runs on the store's preferences in one transaction.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun DataStore<Preferences>.edit(block: Function2<Any?, Any?, Any?>): Preferences =
    editPreferences(block as suspend (MutablePreferences) -> Unit)

