/*
 * Hides the soft keyboard and maps LiveData values through suspend work. In observeScoped,
 * switchMap stops observing the previous value's result once a new value arrives, so only the
 * latest value's result reaches observers.
 */
package ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import kotlinx.coroutines.CoroutineScope

/** Hides the soft keyboard this view's window has open. */
fun View.hideKeyboard() {
    // With no input manager, or no window token because the view is detached, the hide does
    // nothing.
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Maps every value of [source] through the suspend [block], run in [scope]'s context: the LiveData
 * of results a screen observes (the picker's request -> its lookup's state holder).
 */
fun <T, R> observeScoped(scope: CoroutineScope, source: LiveData<T>, block: suspend (T) -> R): LiveData<R> =
    source.switchMap { value -> liveData(scope.coroutineContext) { emit(block(value)) } }
