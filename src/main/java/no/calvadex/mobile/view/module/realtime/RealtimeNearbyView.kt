/*
 * Hosts the list of departures from nearby stops. setup wires the binding, a lifecycle controller
 * and two offline controllers to the enclosing fragment, installs the list adapter and starts
 * analytics, but loads nothing. reload does the loading through launchWithStore. Afterwards the
 * companion's extensions handle row actions, and toggleFavorite flips a row's favorite flag before
 * loading favorites.
 */
package no.calvadex.mobile.view.module.realtime

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.findFragment
import androidx.lifecycle.LifecycleRunnable as u1_2

import app.cards.FavoriteStopsAdapter
import analytics.AnalyticsLogger
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflinePageController
import app.fragment.controller.OfflineSnackbarController
import no.calvadex.mobile.databinding.RealtimeViewBinding
import app.payment2.FavoriteActions
import app.upgrade.AppStatusHolder
import ticket.TraceIdFactory
import app.cards2.ComponentLayout
import app.cards2.NearbyLoadCallback
import app.cards2.NearbyDeparturesCallback
import app.login.NearbyDeparturesFetch
import coroutine.launchWithStore
import app.cards2.RealtimeViewAction
import app.cards2.RealtimeViewLifecycle

import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.controller.fragment.FragmentControllerBase

/**
 * Wrapper control for displaying real time departures nearby.
 */
class RealtimeNearbyView(
  context: Context,
  attrs: AttributeSet?,
) : ComponentLayout(context, attrs, 2) {
  lateinit var binding: RealtimeViewBinding
  /**
   * Not touched by setup; it must be assigned before reload or toggleFavorite reads it.
   */
  lateinit var dataStoreManager: AppStatusHolder
  lateinit var dialogController: ErrorDialogController
  lateinit var offlineSnackbarController: OfflineSnackbarController
  lateinit var offlinePageController: OfflinePageController
  @JvmField val traceId = TraceIdFactory.create()
  @JvmField var lifecycleOwner: u1_2? = null

  /**
   * Retrieves the containing Fragment
   */
  private val fragment: FragmentControllerBase by lazy {
    // Resolved lazily by findFragment, which throws IllegalStateException outside a fragment's
    // view.
    findFragment<FragmentControllerBase>()
  }

  fun setup(dialogController: ErrorDialogController) {
    this.dialogController = dialogController
    // binding is only set here, so hideContent before setup throws.
    binding = RealtimeViewBinding.inflate(LayoutInflater.from(context), this)
    fragment.addController(RealtimeViewLifecycle(this, fragment))

    offlineSnackbarController =
      fragment.addController(OfflineSnackbarController(fragment))
    offlineSnackbarController.initialize(null)

    offlinePageController =
      fragment.addController(
        OfflinePageController(fragment, R.id.realtime_departures_view),
      )
    offlinePageController.initialize(null)

    visibility = View.VISIBLE

    // The flags are fixed at (true, false), the same pair the favorites view uses when showing
    // favorites.
    val adapter = FavoriteStopsAdapter(true, false, RealtimeViewAction(this, 1))
    binding.titleText.adapter = adapter

    // Analytics starts with the same traceId that later loads use.
    AnalyticsLogger.start(context, traceId, fragment)
  }

  /** Loads the departures of the nearest stops around the last known location into the list. */
  fun reload() {
    // Each reload builds a new callback and fetch, both sharing this view's traceId and
    // dataStoreManager.
    launchWithStore(dataStoreManager, traceId, NearbyDeparturesCallback(this), NearbyDeparturesFetch(dataStoreManager, traceId, null))
  }

  companion object {
    /** The fragment the view sits in (Java callbacks ask the view for it). */
    @JvmStatic fun fragmentOf(view: RealtimeNearbyView): FragmentControllerBase = view.fragment

    /**
     * Like the favorites view's hideContent, this hides only the list and the icon and leaves
     * infoGrp alone.
     */
    @JvmStatic fun RealtimeNearbyView.hideContent() {
      binding.titleText.visibility = View.GONE
      binding.appIconImage.visibility = View.GONE
    }

    @JvmStatic fun RealtimeNearbyView.toggleFavorite(position: Int, item: RealtimeFavoriteItem) {
      item.realtimeFavorite.let {
        // Flipped in place before the request, so the callback sees the new value; for example,
        // true becomes false.
        it.isFavorite = it.isFavorite.not()
        // The first argument is false here, while both loads in the favorites view pass true.
        FavoriteActions.loadFavorites(
          false,
          dataStoreManager,
          traceId,
          NearbyLoadCallback(
            it,
            this,
            position,
            context,
            fragment,
            dialogController,
            offlineSnackbarController
          ),
        )
      }
    }
  }
}
