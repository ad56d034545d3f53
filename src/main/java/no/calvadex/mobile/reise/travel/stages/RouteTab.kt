/*
 * Keeps the last view passed to attachView and a disposables holder whose set onStop clears;
 * attachView can be called again to swap the view.
 */
package no.calvadex.mobile.reise.travel.stages

/** The stages screen's presenter: holds the view that fills the list and ends its work when the screen stops. */
class RouteTab {
    private var view: TravelStagesFragment.BicycleSearchContinuation? = null
    private val stagesDisposables = StagesDisposables()

    fun attachView(view: TravelStagesFragment.BicycleSearchContinuation) {
        this.view = view
    }

    fun onStop() {
        stagesDisposables.disposables.clear()
    }
}
