/*
 * Shows a list of traffic situations in Compose. The list comes ready-made from the hosting
 * activity's intent. When the intent carries only a situation number, a fetch starts through
 * FavoriteActions.fetchSituations instead. Both paths meet in situationsHolder, which is handed to
 * the SituationsList composable.
 */
package no.calvadex.mobile.reise.deviations.situations

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.MutableLiveData
import app.ticket4.CollectionFactory
import app.payment2.FavoriteActions
import app.payment2.fetchSituations
import no.calvadex.mobile.activity.fragment.CityBikeCallback
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import no.calvadex.mobile.reise.model.entur.Situation
import ticket.PurchaseSource
import app.util.AppGlobals

class SituationsFragment : FragmentControllerBase() {

    /**
     * Null until situations arrive, and stays null when the intent carries neither a list nor a
     * situation number.
     */
    val situationsHolder = MutableLiveData<List<Situation>?>()

    /**
     * Extract the situations we need from the activity
     *
     * @return the situations, or null if we didn't get them
     */
    private fun prefetchedSituations() =
        activity?.intent?.let {
            (if (Build.VERSION.SDK_INT >= 33) {
                // API 34 and up use the typed overload; older levels fall back to the untyped one.
                if (Build.VERSION.SDK_INT >= 34) {
                    it.getParcelableArrayListExtra("deviations", Situation::class.java)
                } else {
                    it.getParcelableArrayListExtra<Situation>("deviations")
                }
            } else {
                it.getParcelableArrayListExtra<Situation>("deviations")
            })?.toList()
        }

    /**
     * Null when the extra is missing or is not a String.
     */
    private fun unfetchedSituationNumber() =
        activity?.intent?.extras?.get("situation_number") as? String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val situations = prefetchedSituations()
        // A prefetched list wins; the situation number is only consulted when the list is absent.
        if (situations != null) {
            AppGlobals.LOGGER.d(TAG, "onCreateView ${situations.map { it.situationNumber }}")
            situationsHolder.value = situations
        } else {
            unfetchedSituationNumber()?.let { situationNumber ->
                // Fetch the situation by its number
                context?.run {
                    FavoriteActions.fetchSituations(
                        apolloClient = apollo,
                        dataStoreManager = dataStoreManager,
                        purchaseSource = PurchaseSource.current(),
                        favorite = CollectionFactory.listOf(situationNumber),
                        callback = CityBikeCallback(this, this@SituationsFragment)
                    )
                }
            }
        }
        // The view is built whichever path ran, and it receives the holder itself rather than a
        // snapshot of its value.
        return ComposeView(inflater.context).apply {
            setContent {
                SituationsList(situationsHolder)
            }
        }
    }

    companion object {
        private const val TAG = "SituationsFragment"
    }
}
