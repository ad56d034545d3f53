/*
 * Turns LiveData into Compose State. The state is remembered across recompositions and seeded from
 * the current value. An observer attached for the composition's lifecycle owner updates it, and
 * that observer is removed when the effect leaves the composition or its keys change.
 */
package app.focus

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * LiveData as Compose state (what androidx.compose.runtime:runtime-livedata's observeAsState does;
 * that artifact is not in the build): observed while the composition's lifecycle owner is active.
 */
@Composable
fun <T> LiveData<T>.observeAsState(): State<T?> = observeAsState(value)

@Composable
fun <R, T : R> LiveData<T>.observeAsState(initial: R): State<R> {
    val lifecycleOwner = LocalLifecycleOwner.current
    // isInitialized separates a value explicitly set to null from one never set, so an explicit
    // null wins over initial.
    val state = remember { mutableStateOf(if (isInitialized) value as R else initial) }
    // The effect is keyed on the LiveData and the owner; if either changes, the old observer is
    // removed and a new one is attached.
    DisposableEffect(this, lifecycleOwner) {
        val observer = Observer<T> { state.value = it }
        // LiveData delivers only while the owner is at least started, and it sends the latest
        // value when the owner becomes active again.
        observe(lifecycleOwner, observer)
        onDispose { removeObserver(observer) }
    }
    return state
}
