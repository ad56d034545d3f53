/*
 * Draws the info page from an InfoPageViewModel's LiveData state. It shows a spinner while the
 * page loads, an error message when the state holds an error, and otherwise lists the page's
 * entries grouped under their section names. The LiveData is turned into Compose state by
 * collectAsState, which observes it only while it is in composition. Taps report an entry's link
 * string, and the fragment-level overload turns that link back into the matching element before
 * calling the fragment. The entries come from the StopList's stops, flattened in order.
 */
package common

import android.content.Context
import android.view.LayoutInflater
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.infopage.InfoListUiState
import app.ticket2.InfoPageElement
import app.ticket2.StopList
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.NetworkUnavailableException
import no.calvadex.mobile.feature.infopage.InfoPageFragment
import no.calvadex.mobile.feature.infopage.InfoPageViewModel
import no.fylkestrafikk.tromsbillett.R

// Part of InfoPageUiKt.kt (an R8-merged file), kept in a file of its own with the info page;
// the pieces below it are written for it.

@Composable
fun InfoPageContent(
    context: Context,
    infoPageViewModel: InfoPageViewModel,
    onInfoPageElementClick: (String) -> Unit,
) {

    // Until the LiveData has a value, a default state is shown, and whatever isLoading that
    // default has decides whether the spinner appears first.
    val uiState by infoPageViewModel.state.collectAsState(initial = InfoPageUiState())

    // Returns early so the loading state shows only the spinner.
    if (uiState.isLoading) {
        // The Column has no fill modifier, so the spinner centres only within the space the Column
        // itself takes up.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            CircularProgressIndicator(
                modifier = Modifier.size(40.dp),
                color = colorResource(id = R.color.accent)
            )
        }
        return
    }

    // Loading is checked before the error, so a state that is both loading and in error shows only
    // the spinner.
    if (uiState.error != null) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Errors that are neither AppException nor NetworkUnavailableException render an empty
            // column.
            when (val error = uiState.error) {
                is AppException -> ErrorContent(context, error)
                is NetworkUnavailableException -> NetworkErrorContent()
                else -> {
                }
            }
        }
    } else {
        // A null info page renders as an empty list.
        val infoPageElements: List<InfoPageElement> = uiState.infoPage?.elements ?: emptyList()
        LazyColumn {
            // Items are added inside the LazyColumn's scope, so each row is composed only when it
            // scrolls into view.
            BuildInfoPageList(infoPageElements, context, onInfoPageElementClick)
        }
    }
}

/** The fragment's page: its view model's state; a tap hands the tapped entry to the fragment. */
@Composable
fun InfoPageContent(inflater: LayoutInflater, fragment: InfoPageFragment) =
    InfoPageContent(inflater.context, fragment.viewModel) { link ->
        val element = fragment.viewModel.state.value?.infoPage?.elements?.firstOrNull { it.link == link }
        // The match is made on the link, so when two entries share a link the first one is used.
        // When the page has changed and no entry has that link any more, the tap does nothing.
        if (element != null) fragment.onInfoPageElementClick(element)
    }

/** The info page's screen state (loading, page, error). */
typealias InfoPageUiState = InfoListUiState

/** The info page's entries: the loader keeps one list of rows per section, read here in order. */
@Suppress("UNCHECKED_CAST")
val StopList.elements: List<InfoPageElement>
    get() = stops.flatMap { it as? List<*> ?: listOf(it) } as List<InfoPageElement>

/** The live data's value as Compose state, [initial] until it has one. */
@Composable
fun <T> LiveData<T>.collectAsState(initial: T): State<T> {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The state is remembered per LiveData instance, so passing a different LiveData starts from
    // that LiveData's current value. A null value also falls back to initial.
    val state = remember(this) { mutableStateOf(value ?: initial) }
    // Keying on both the LiveData and the lifecycle owner means a change to either removes the old
    // observer and attaches a new one, so observers never pile up.
    DisposableEffect(this, lifecycleOwner) {
        val observer = Observer<T> { state.value = it }
        // LiveData delivers values only while the owner is at least STARTED, and it replays the
        // latest value when the owner starts again.
        observe(lifecycleOwner, observer)
        onDispose { removeObserver(observer) }
    }
    return state
}

/** The error's message, as its error dialog would show it. */
@Composable
fun ErrorContent(context: Context, error: AppException) {
    // The message shown is the dialog text's message. A null message becomes an empty string, so
    // the title still shows on its own.
    val dialogText = error.createErrorDialog(context)
    InfoMessage(
        title = stringResource(id = R.string.error_general_title),
        message = dialogText.message?.toString().orEmpty(),
        modifier = Modifier.padding(16.dp),
    )
}

@Composable
fun NetworkErrorContent() {
    // The app name is inserted into the no-network body text as a format argument.
    InfoMessage(
        title = stringResource(id = R.string.no_network_error_header),
        message = stringResource(id = R.string.no_network_error_body, stringResource(id = R.string.app_name)),
        modifier = Modifier.padding(16.dp),
    )
}

/** The info page's entries under their section headers; a tap hands over the entry's link. */
fun LazyListScope.BuildInfoPageList(
    elements: List<InfoPageElement>,
    context: Context,
    onInfoPageElementClick: (String) -> Unit,
) {
    // groupBy keeps sections in the order they first appear, and entries in list order within each
    // section. For example, entries in sections A, B, A give section A with two entries, followed
    // by section B with one.
    val sections = elements.groupBy { it.sectionName }
    for ((section, entries) in sections) {
        // Each section adds one header item followed by one item per entry, so a list of n
        // sections holding m entries in total has n+m items.
        item {
            BodyText(
                text = section,
                modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 8.dp),
                color = colorResource(id = R.color.font_gray_medium),
            )
        }
        for (entry in entries) {
            // clickable comes before padding, so the padded area is part of the tap target and the
            // whole full-width row responds.
            item {
                BodyText(
                    text = entry.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onInfoPageElementClick(entry.link) }
                        .padding(16.dp),
                )
            }
        }
    }
}
