/*
 * Builds the fragment's two lazily created objects. Kind 0 yields the SearchListAdapter, wired to
 * callback kinds 0, 1 and 2, and any other kind yields the SearchPresenter.
 */
package no.calvadex.mobile.reise.search

import no.calvadex.mobile.db.AppDatabase
import searchlist.SearchListAdapter

class SearchFragmentProvider(
    val fragment: SearchFragment,
    val kind: Int,
) : Function0<Any> {
    /**
     * Fragment fields are read at call time, so fromTravelPlannerFragment and the lateinit
     * locationController must already be set.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 ->
                SearchListAdapter(
                    SearchFragmentCallback(
                        fragment,
                        0,
                    ),
                    SearchFragmentCallback(
                        fragment,
                        1,
                    ),
                    SearchFragmentCallback(fragment, 2),
                    fragment.fromTravelPlannerFragment,
                    fragment.context,
                    fragment.fragmentTraceId,
                )
            else ->
                SearchPresenter(
                    fragment.db.get(),
                    fragment.enturApi,
                    fragment.locationController,
                )
        }
    }
}
