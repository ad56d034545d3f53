/*
 * Renders the buy row by bridging two LiveData into Compose state. Each recomposition reads the
 * latest values, shows the message only when it is non-empty, and enables the button only for a
 * non-empty action list. An observer is added when the content enters composition and removed when
 * it leaves, so no observer outlives it.
 */
package mividor.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import no.fylkestrafikk.tromsbillett.R

/**
 * The buy row's Compose content (the delegate's (fromState, toState, click, 1)): the first state
 * holds the actions the trip check answered, the second the server's message; the buy button is
 * enabled once the trip can be bought (at least one action) and runs [onBuy].
 */
class MyPlaceViewHolder(
    private val fromState: MutableLiveData<*>,
    private val toState: MutableLiveData<*>,
    private val onBuy: () -> Unit,
    private val kind: Int,
) {
    /**
     * The casts expect a List in fromState and a String in toState; any other type throws
     * ClassCastException during composition.
     */
    val content: @Composable () -> Unit = {
        val actions = observed(fromState) as List<*>?
        val message = observed(toState) as String?
        Column(Modifier.padding(16.dp)) {
            if (!message.isNullOrEmpty()) Text(message)
            // Null or empty actions disable the button.
            common.PrimaryButton(stringResource(R.string.buy_ticket), !actions.isNullOrEmpty(), onClick = onBuy)
        }
    }

    @Composable
    private fun observed(data: MutableLiveData<*>): Any? {
        // Seeded with the current value so the first frame shows it before any callback; remember
        // keyed on data resets the state if a different LiveData is passed.
        var value by remember(data) { mutableStateOf(data.value) }
        DisposableEffect(data) {
            // observeForever ignores lifecycles, so the onDispose removal below is the only thing
            // that stops updates and releases the observer.
            val observer = Observer<Any?> { value = it }
            @Suppress("UNCHECKED_CAST")
            (data as MutableLiveData<Any?>).observeForever(observer)
            onDispose { data.removeObserver(observer) }
        }
        return value
    }
}
