/*
 * Builds the saved-places list for display. It reads the sorting preference and turns the loaded
 * places into list items. Depending on whether location is unavailable and whether any item has a
 * place, it tags the items with an error code and appends an AddMyPlaceItem footer. The result
 * goes to the main thread, and any failure is reported there instead.
 */
package no.calvadex.mobile.reise.travel.findjourney

import android.preference.PreferenceManager
import app.addplace.AddMyPlaceItem
import app.error.AppError
import app.mapping.SelectableItem
import app.myplace2.MyPlaceItem
import app.util.isLocationUnavailable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadMyPlaces(private val presenter: FindJourneyPresenter) {

    suspend operator fun invoke() {
        try {
            // If the preference was never stored, this defaults to true, so sorting falls back to
            // alphabetical.
            val isListSortingAlphabetically = PreferenceManager
                .getDefaultSharedPreferences(presenter.view.context)
                .getBoolean("myPlacesSortingPref", true)

            val items = presenter.toListItems(presenter.loadMyPlaces(), isListSortingAlphabetically)

            val searchedItems: List<SelectableItem> =
                if (items.isEmpty()) {
                    // When there are no places, no footer is added and the view receives an empty
                    // list.
                    emptyList()
                } else {
                    if (presenter.view.context.isLocationUnavailable()) {
                        val itemSentinel = listOf(AddMyPlaceItem())
                        // Without location, every item carries error code 323 whether or not it
                        // has a place.
                        val itemsToSearch = items.map { it.copy(error = AppError(323)) }
                        itemsToSearch + itemSentinel
                    } else {
                        val itemSentinel = listOf(AddMyPlaceItem())
                        val itemsToSearch: List<MyPlaceItem> =
                            when {
                                // If even one item has a place, every item gets error code 1000,
                                // including items without a place.
                                items.any { it.myPlace.place != null } -> items.map { it.copy(error = AppError(1000)) }
                                else -> items
                            }

                        itemsToSearch + itemSentinel
                    }
                }
            withContext(Dispatchers.Main, RefreshListWithFavoritesCoroutine(presenter, searchedItems, emptyList<Any?>(), null).asSuspend())
        } catch (e: Throwable) {
            // Any exception from loading, mapping or the preference read is caught here and handed
            // to the main thread.
            withContext(Dispatchers.Main, StopRefreshAndReportErrorCoroutine(presenter, e, null).asSuspend())
        }
    }
}
