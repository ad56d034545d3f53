package app.fragment.support

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * Builds the coroutine that maps [value] to a source on the IO dispatcher and swaps it into
 * [mediator] in place of the source kept in [holder]. A null [value] only yields.
 */
fun <X, Y> liveDataObserver(
    value: X?,
    holder: SourceHolder<Y>,
    transform: suspend (X) -> LiveData<Y>?,
    mediator: MediatorLiveData<Y>
): suspend CoroutineScope.() -> Unit = {
    val replaced = value?.let { input ->
        val source = withContext(Dispatchers.IO) { transform(input) }
        // When the transform returns the same source already attached, the coroutine yields first;
        // the source is still removed and re-added afterwards.
        if (holder.source === source) {
            yield()
        }
        // The old source is removed before the new one is stored, so the mediator never observes
        // two sources at once.
        holder.source?.let { mediator.removeSource(it) }
        holder.source = source
        if (source != null) {
            mediator.addSource(source, Observer { mediator.value = it })
            Unit
        } else {
            null
        }
    }
    if (replaced == null) {
        yield()
    }
}
