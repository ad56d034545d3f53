/*
 * Loads the saved places off the main thread, then either shows the limit error or starts the
 * DalvoLor activity, depending on how many places there are.
 */
package no.calvadex.mobile.reise.travel.findjourney

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckMyPlacesLimit(private val presenter: FindJourneyPresenter) {

    private companion object {
        const val MAX_MY_PLACES_ITEMS = 6
    }

    suspend operator fun invoke() {
        val myPlaces = withContext(Dispatchers.IO) { presenter.loadMyPlaces() }
        // Only a count of exactly 6 triggers the error; a longer list goes on to the activity.
        if (myPlaces.size == MAX_MY_PLACES_ITEMS) {
            presenter.view.showMaxAmountOfMyPlacesError()
        } else {
            presenter.view.startDalvoLorActivity()
        }
    }
}
