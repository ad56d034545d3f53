/*
 * Waits the owner's delayMillis, then passes the text to the owner's onTextChanged callback.
 */
package no.calvadex.mobile.activity.fragment

import android.text.Editable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedTextCallback(
    val owner: LifecycleTextWatcher,
    val text: Editable
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(this.owner.delayMillis)
        // The Editable is read after the wait, so edits made meanwhile are included.
        this.owner.onTextChanged.invoke(this.text.toString())
    }
}
