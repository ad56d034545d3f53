/*
 * Hosts a pager of realtime list tabs for the card type read from the activity's intent, and lets
 * the user add a stop as a realtime favourite. setup builds the pager, stores each selected tab in
 * preferences, labels the tabs from RealtimeTab by ordinal and jumps to a start tab; onViewCreated
 * starts at the stored tab. The pick-location button opens a stop picker. An OK result carrying a
 * StopItem opens NewRealtimeFavoriteActivity, and any result from that screen rebuilds the pager
 * at tab 0. Both result launchers are registered as fields, since the Activity Result API requires
 * registration before the fragment is created.
 */
package no.calvadex.mobile.activity.fragment

import analytics.AnalyticsLogger
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import app.specs.BaseSpecConstants as DatabaseVersion
import java.util.LinkedHashMap
import cards.CardType
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.AbstractActivity
import no.calvadex.mobile.activity.NewRealtimeFavoriteActivity
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import no.calvadex.mobile.restful.TraceId
import app.transit.AbstractPickedLocation
import app.transit.StopItem
import app.remote.ToolbarHelper
import ticket.TraceIdFactory
import viewbinding.fragmentViewBinding

class ListRealtimeFragment :
    FragmentControllerBase(R.layout.list_realtime_fragment) {
    private val binding by fragmentViewBinding(RealtimeBinder())
    /**
     * Read lazily because the activity is not attached when the fragment is constructed. Without the
     * extra (the main screen's tab) it is PROGRESS; an unknown name makes valueOf throw.
     */
    private val source: CardType by lazy {
        CardType.valueOf(
            requireActivity().intent.getStringExtra(CardType.Companion.extraKey()) ?: CardType.PROGRESS.name
        )
    }
    /**
     * Created once per fragment instance and sent with the analytics event logged when the stop
     * picker opens.
     */
    private val traceId: TraceId = TraceIdFactory.create()
    private val pickStopResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onPickStopResult(it)
        }
    /**
     * The callback ignores the result code, so a cancelled favourite screen also rebuilds the
     * pager.
     */
    private val newRealtimeFavoriteResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onRealtimeFavoriteResult(it)
        }

    companion object {
        /** The realtime list as a screen of its own, opened from a card of the given type. */
        @JvmStatic
        fun createIntent(context: android.content.Context, cardType: cards.CardType): Intent =
            ListRealtimeIntentFactory.createIntent(context, cardType)
    }

    /**
     * Does nothing if the fragment is detached. Each call installs a new adapter, adds a
     * page-change callback and attaches a new tab mediator.
     */
    private fun setup(startPosition: Int) {
        val context = context ?: return

        binding.apply {
            viewPager.adapter = SourceFragmentAdapter(source, this@ListRealtimeFragment)

            viewPager.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    // Fires on every page change, and may also fire for the setCurrentItem jump
                    // below, so the stored value follows the visible tab.
                    override fun onPageSelected(position: Int) {
                        // Remember the selected tab for the next visit.
                        DatabaseVersion.baseSpec.getPreferences(context).edit()
                            .putInt("last_used_realtime_tab", position)
                            .apply()
                    }
                }
            )
            TabLayoutMediator(
                tabLayout,
                viewPager
            ) { tab, position ->
                val realtimeTab = RealtimeTab.values().find { position == it.ordinal }
                realtimeTab?.let { tab.text = context.getString(it.titleRes) }
            }.attach()
            // Passing false jumps straight to the tab without a scroll animation.
            viewPager.setCurrentItem(startPosition, false)
            pickLocationButton.setOnClickListener { startPickLocationActivityForResult() }
        }
    }

    /**
     * Logs the event with an empty parameter map, then opens the picker in stop mode with no
     * filter.
     */
    private fun startPickLocationActivityForResult() {
        val context = context ?: return
        AnalyticsLogger.logEvent(
            context,
            traceId,
            "new_search_realtime_favorite",
            LinkedHashMap<String, Any>()
        )
        val filterRequest = FilterRequest(FilterType.NO_FILTER, null)
        val intent = PickLocationIntents.createPickLocationIntent(
            context,
            PickLocationMode.STOP,
            190,
            emptyList<Any>(),
            true,
            false,
            filterRequest,
            null,
            0
        )
        pickStopResultLauncher.launch(intent)
    }

    /**
     * Does nothing when the result has no data, no picked location, a location that is not a
     * StopItem, or a null stop. Otherwise it forwards the stop and this screen's card type.
     */
    private fun handleStopPicked(data: Intent?) {
        val context = context ?: return
        val location = data?.getParcelableExtra<AbstractPickedLocation>(
            AbstractPickedLocation.SERIAL_VERSION.extraKey()
        )
        (location as? StopItem)?.stop?.let { stop ->
            val intent = Intent(context, NewRealtimeFavoriteActivity::class.java)
            intent.putExtra("s", stop)
            intent.putExtra(CardType.Companion.extraKey(), source.name)
            newRealtimeFavoriteResultLauncher.launch(intent)
        }
    }

    private fun onRealtimeFavoriteResult(result: ActivityResult) {
        setup(0)
    }

    /**
     * Only RESULT_OK is handled, so backing out of the picker changes nothing.
     */
    private fun onPickStopResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            handleStopPicked(result.data)
        }
    }

    /**
     * Sets the toolbar title on every resume, so the title returns when the user comes back to
     * this fragment.
     */
    override fun onResume() {
        super.onResume()
        ToolbarHelper.setTitle(requireActivity() as AbstractActivity, R.string.realtime_favorites, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first visit has no stored tab and starts at 0.
        setup(
            DatabaseVersion.baseSpec
                .getPreferences(view.context)
                .getInt("last_used_realtime_tab", 0)
        )
    }
}
