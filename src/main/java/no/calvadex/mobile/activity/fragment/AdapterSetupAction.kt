/*
 * Builds the location list on the given PickLocationFragment from a page stream: caseId 0 selects
 * stops and any other value selects zones. Each branch reads the current name query, creates the
 * adapter, stores it on the fragment and attaches it to the list. It then launches a coroutine
 * that receives the page data and registers a listener that reacts to every page update.
 */
package no.calvadex.mobile.activity.fragment

import app.cards.StopAdapter
import app.cards.ZoneAdapter
import android.content.Context
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import kotlinx.coroutines.launch

class AdapterSetupAction(private val fragment: PickLocationFragment, private val context: Context, private val caseId: Int) :
    (PagingData<*>) -> Unit {
    override fun invoke(stopList: PagingData<*>) {
        if (caseId == 0){
            // A missing request or query becomes an empty string, and the listener below runs
            // suggestions only for a non-empty query.
            val nameQuery = fragment.locationViewModel.requestLiveData.value?.stopDbQuery?.nameQuery ?: ""
            fragment.stopAdapter = StopAdapter(
                context,
                fragment.mode,
                nameQuery,
                fragment.displayZoneInformationForJourney,
                PickLocationCallback(fragment, 0)
            )
            // The adapter is stored and attached before the coroutine is launched, so it is
            // already in place when the page data is handed over.
            fragment.getBinding().locationList.adapter = fragment.stopAdapter
            fragment.lifecycleScope.launch(block = PickLocationStopsCoroutine(
                fragment,
                stopList
            ))
            fragment.stopAdapter?.apply {
                // When no stop matches the query, offer suggestions unless an active filter explains the empty list
                addOnPagesUpdatedListener {
                    fragment.offlinePageController.onDismiss()
                    val stopsCount = fragment.stopAdapter?.itemCount
                    // nameQuery is the value captured when the adapter was built. For example,
                    // zero stops for "abc" leads to the filter check, while zero stops with an
                    // empty query hides the not-found views.
                    if (stopsCount == 0 && nameQuery.isNotEmpty()) {
                        // The filtered not-found view appears only when a from-location is set and
                        // a filter other than NO_FILTER is active; otherwise suggestions run for
                        // the query.
                        if (fragment.pickLocationFilterRequest.fromLocation != null && fragment.pickLocationFilterRequest.filter != FilterType.NO_FILTER) {
                            fragment.getBinding().filteredNotFoundView.show()
                        } else {
                            fragment.runSuggestion(nameQuery)
                        }
                    } else {
                        fragment.hideLocationNotFoundViews()
                    }
                }
            }
        }else{
            val nameQuery = fragment.locationViewModel.zoneLiveData.value?.zoneDbQuery?.nameQuery ?: ""
            fragment.zoneAdapter = ZoneAdapter(
                context,
                nameQuery,
                PickLocationCallback(fragment, 1),
                fragment.mode
            )
            fragment.getBinding().locationList.adapter = fragment.zoneAdapter
            // Unlike the stop branch, the loader object is built and invoked inside the launched
            // block rather than being passed as the block itself.
            fragment.lifecycleScope.launch { PickLocationZoneLoader(
                fragment,
                stopList
            )() }
            fragment.zoneAdapter?.apply {
                // When no zone matches the query, offer suggestions
                addOnPagesUpdatedListener {
                    // This uses the same empty-result rule as stops, but it has no filter check
                    // and does not dismiss the offline page controller.
                    val stopsCount = fragment.zoneAdapter?.itemCount
                    if (stopsCount == 0 && nameQuery.isNotEmpty()) {
                        fragment.runSuggestion(nameQuery)
                    } else {
                        fragment.hideLocationNotFoundViews()
                    }
                }
            }
        }

    }
}
