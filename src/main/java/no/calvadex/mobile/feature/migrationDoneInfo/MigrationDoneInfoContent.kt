/*
 * Wraps the post-migration content in the app theme and hands it two state holders, for the
 * password and the stored phone number, which a lifecycle observer refreshes.
 */
package no.calvadex.mobile.feature.migrationDoneInfo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.migration.MigrationDoneContent
import components.AppTheme
import instance.BackupSupport
import phone.PhoneNumberStore

/**
 * The fragment's content (LambdaDispatcher case 14, moved; whoever brings the hub in deletes case
 * 14): the two option states (the app has a password; it has a phone number), read again each time
 * the screen resumes, so an option hides once its registration is done.
 */
@Composable
fun MigrationDoneInfoContent(fragment: MigrationDoneInfoFragment) {
    val context = LocalContext.current
    // remember keeps one state object across recompositions, and the initial read makes the first
    // frame correct before any resume event arrives.
    val firstState = remember { mutableStateOf(BackupSupport.isPasswordSet(context)) }
    val secondState = remember { mutableStateOf(PhoneNumberStore.hasPhoneNumber(context)) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lifecycleOwner: if the owner changes, onDispose removes the old observer and a new
    // one is added to the new owner.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                firstState.value = BackupSupport.isPasswordSet(context)
                secondState.value = PhoneNumberStore.hasPhoneNumber(context)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    AppTheme {
        // The state objects are passed rather than their values, so writes from the observer reach
        // the content.
        MigrationDoneContent(firstState, context, fragment, secondState)
    }
}
