/*
 * Support pieces for the ticket list's cards: a Compose alert layout, a card action that opens the
 * store page, and two DataStore readers. Both readers use runBlocking around the store's first
 * snapshot, so they return a plain value while holding the calling thread until the store is read.
 */
package app.cards

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.Preferences
import androidx.recyclerview.widget.RecyclerView
import app.ticket2.TextAndMessage
import app.util.DateStrings
import app.upgrade.AppStatusStore
import app.upgrade.UpgradeNoteDataStore
import common.startUpgrade
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/** Spacing steps of the list cards. */
object Spacing {
    val p4 = 16.dp
}

/** The bar of an alert: an icon, a bold title and an optional description. */
class BarText(val icon: Int, val title: String, val description: String?)

/** An alert box above the ticket list: the bar (icon and title), then the message. */
@Composable
fun AndroidAlert(message: String, modifier: Modifier = Modifier, showOverlay: Boolean = false, bar: BarText) {
    /**
     * Children stack vertically: the bar row, then the optional description, then the message with
     * 8 dp above it.
     */
    Column(modifier = modifier) {
        Row {
            // A null contentDescription marks the icon as decorative, since the title beside it
            // carries the meaning.
            Image(painter = painterResource(bar.icon), contentDescription = null)
            Text(text = bar.title, fontWeight = FontWeight.Bold, modifier = Modifier.padding(start = 8.dp))
        }
        // When description is null, its line is left out entirely.
        bar.description?.let { Text(text = it) }
        Text(text = message, modifier = Modifier.padding(top = 8.dp))
    }
}

/** A card button that opens the app's store page (0: required upgrade, 1: recommended upgrade). */
class UpgradeAction(private val kind: Int, private val context: Context) : (Any?) -> Unit {
    override fun invoke(panel: Any?) {
        // kind does not change the action, so both upgrade cards open the same store page.
        startUpgrade(context)
    }
}

/**
 * The stored app notice (title and body in the app-status store, written from a push), or null
 * when none is stored, it is cleared (empty) or it has expired (expiry as UserMessageWriter writes
 * it, a DateStrings date-time).
 */
fun AppStatusStore.getDeprecationTitleAndMessage(): TextAndMessage? = runBlocking {
    val prefs = preferencesStore2.data.first()
    val title = prefs[userMessageTitleKey]
    val body = prefs[userMessageBodyKey]
    // Only a non-empty expiry is parsed; a missing or empty one means the notice does not expire.
    val expiry = prefs[userMessageExpiryKey]?.takeIf { it.isNotEmpty() }?.let(DateStrings::toEpochMillis)
    // Example: with title and body set and an expiry one hour in the past, expiry is less than now
    // and the result is null; the same notice with no expiry is shown.
    if (title.isNullOrEmpty() || body.isNullOrEmpty() || (expiry != null && expiry < System.currentTimeMillis())) null
    else TextAndMessage(title, body)
}

/** The app version the backend last recommended ("rv"), or null. */
@Suppress("UNCHECKED_CAST")
fun UpgradeNoteDataStore.getHardUpgradeThreshold(): String? = runBlocking {
    // The unchecked cast lets the key index the Preferences as a String key; the stored value is
    // returned as is, or null when absent.
    getPreferencesStore4().data.first()[upgradeRequestKeyPrefix as Preferences.Key<String>]
}
