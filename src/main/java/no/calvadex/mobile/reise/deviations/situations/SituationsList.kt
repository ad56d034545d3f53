/*
 * Renders situations held in LiveData as a Compose list. The LiveData value is copied into Compose
 * state, and an observer keeps that state updated for as long as the composable stays in the
 * composition. Each new value therefore recomposes the list.
 */
package no.calvadex.mobile.reise.deviations.situations

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import no.calvadex.mobile.reise.model.entur.Situation

/**
 * The situations screen's list: one entry per situation with its summary, its description
 * and its validity period, in the texts' best language ([Situation.findTextWithCorrectLanguage]).
 * It follows [situationsHolder], so situations fetched later replace what is shown.
 */
@Composable
fun SituationsList(situationsHolder: MutableLiveData<List<Situation>?>) {
    // Starts from the holder's current value, so the first frame shows what is already loaded
    // instead of waiting for the observer.
    var situations by remember { mutableStateOf(situationsHolder.value) }
    DisposableEffect(situationsHolder) {
        val observer = Observer<List<Situation>?> { situations = it }
        // observeForever ignores lifecycles, so the removal in onDispose is what stops updates. It
        // also keeps the holder from retaining this observer once the list leaves the composition.
        situationsHolder.observeForever(observer)
        onDispose { situationsHolder.removeObserver(observer) }
    }
    val context = LocalContext.current
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // A null value, before anything has loaded, shows an empty list.
        items(situations.orEmpty()) { situation ->
            Column(modifier = Modifier.padding(16.dp)) {
                // A summary or description for which no text is found is left out rather than
                // shown as an empty line.
                situation.findTextWithCorrectLanguage(situation.summary)?.let {
                    Text(text = it, style = MaterialTheme.typography.titleMedium)
                }
                situation.findTextWithCorrectLanguage(situation.description)?.let {
                    Text(text = it, style = MaterialTheme.typography.bodyMedium)
                }
                Text(text = situation.getValidText(context), style = MaterialTheme.typography.bodySmall)
            }
            HorizontalDivider()
        }
    }
}
