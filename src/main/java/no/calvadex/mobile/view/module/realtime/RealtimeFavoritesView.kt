/*
 * Hosts the list of favorite stops and the notice shown when there are none. setup must run first:
 * it inflates the binding, registers a lifecycle controller and two offline controllers on the
 * enclosing fragment, installs the list adapter and starts the first favorites load. reload
 * repeats that load. Afterwards, callbacks work through the companion's Java-callable functions:
 * updateFavorites switches between the list and the notice panel, and deleteFavorite,
 * toggleFavorite and showRemovedSnackbar pass row actions on, each carrying the row's position.
 */
package no.calvadex.mobile.view.module.realtime

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.view.allViews
import androidx.fragment.app.findFragment
import androidx.lifecycle.LifecycleRunnable as u1_2

import app.cards.FavoriteStopsAdapter
import cards.CardType
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflineCardController
import app.fragment.controller.OfflineSnackbarController
import app.fragment.controller.ResultForwardingClickListener
import no.calvadex.mobile.databinding.RealtimeViewBinding
import app.payment2.FavoriteActions
import app.model.RealtimeFavorite
import app.ticket.CardAction
import app.specs.BaseSpecConstants
import snackbars.ViewHelper
import app.upgrade.AppStatusHolder
import ticket.TraceIdFactory
import app.cards2.CardNotificationLambdas
import app.cards2.ComponentLayout
import app.cards2.FavoritesLoadCallback
import app.cards2.FavoritesResultCallback
import app.cards2.NearbyLoadCallback
import app.cards2.RealtimeViewAction
import app.cards2.RealtimeViewLifecycle

import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.fragment.CardNotificationActionHandler
import no.calvadex.mobile.activity.fragment.ListRealtimeFavoritesFragment
import no.calvadex.mobile.activity.fragment.ViewUpdateRunnable
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import no.calvadex.mobile.view.module.CardNotificationPanel

/**
 * Wrapper control for displaying real time favorite departures.
 */
class RealtimeFavoritesView(
  context: Context,
  attrs: AttributeSet?,
) : ComponentLayout(context, attrs, 1) {
  lateinit var binding: RealtimeViewBinding
  /**
   * Must be assigned before setup, which reads it for the first load; reload, deleteFavorite and
   * toggleFavorite read it too.
   */
  lateinit var dataStoreManager: AppStatusHolder
  lateinit var dialogController: ErrorDialogController
  lateinit var offlineSnackbarController: OfflineSnackbarController
  lateinit var offlineCardController: OfflineCardController
  lateinit var source: CardType
  /**
   * One id for the life of the view, shared by every load, update and removal it starts.
   */
  @JvmField val traceId = TraceIdFactory.create()
  @JvmField var lifecycleOwner: u1_2? = null
  var showAsFavorites: Boolean = false

  /**
   * Retrieves the containing Fragment
   */
  private val fragment: FragmentControllerBase by lazy {
    // Resolved on first use by findFragment, which throws IllegalStateException if the view is not
    // inside a fragment's view; setup reaches it right after inflating.
    findFragment<FragmentControllerBase>()
  }

  fun setup(dialogController: ErrorDialogController, favorites: Boolean, source: CardType, ) {
    this.dialogController = dialogController
    this.source = source
    this.showAsFavorites = favorites

    // binding is unset until this line, so hideContent and updateFavorites throw if called before
    // setup.
    binding = RealtimeViewBinding.inflate(LayoutInflater.from(context), this)
    fragment.addController(RealtimeViewLifecycle(this, fragment))

    offlineSnackbarController =
      fragment.addController(OfflineSnackbarController(fragment))
    offlineSnackbarController.initialize(null)

    offlineCardController =
      fragment.addController(
        OfflineCardController(fragment, R.id.realtime_departures_view),
      )
    offlineCardController.initialize(null)

    visibility = View.VISIBLE

    // The two flags are always opposites here: (true, false) when showing favorites and (false,
    // true) otherwise.
    val adapter = FavoriteStopsAdapter(favorites, !favorites, RealtimeViewAction(this, 0))
    binding.titleText.adapter = adapter

    // A fresh callback is built for each load and takes offlineCardController, so this must stay
    // after that assignment.
    FavoritesLoadCallback(this, context, offlineCardController)
      .let { favoritesLoadCallback ->
        FavoriteActions.loadFavorites(
          true,
          this.dataStoreManager,
          this.traceId,
          favoritesLoadCallback,
        )
      }
  }

  /**
   * Leaves infoGrp untouched; updateFavorites sets that group itself.
   */
  fun hideContent() {
    binding.titleText.visibility = View.GONE
    binding.appIconImage.visibility = View.GONE
  }

  /**
   * Loads the favourites again (with their departures); the load callback schedules the next
   * refresh.
   */
  fun reload() {
    FavoriteActions.loadFavorites(true, dataStoreManager, traceId, FavoritesLoadCallback(this, context, offlineCardController))
  }

  companion object {
    /** The fragment the view sits in (Java callbacks ask the view for it). */
    @JvmStatic fun fragmentOf(view: RealtimeFavoritesView): FragmentControllerBase = view.fragment

    /**
     * Shows a snackbar telling that the favorite was removed, with an undo action.
     */
    @JvmStatic fun RealtimeFavoritesView.showRemovedSnackbar(
      position: Int,
      item: RealtimeFavoriteItem,
    ) {
      // If createSnackbar returns null, neither the snackbar nor the undo action appears.
      ViewHelper.createSnackbar(
        context.getString(R.string.realtime_snackbar_favorite_stop_removed),
        fragment,
        5000,
      )?.let {
        // The undo listener gets the same position and item this call was given.
        it.setAction(
          R.string.undo,
          ResultForwardingClickListener(this, position, item, 3),
        )
        fragment.fragmentSnackbar.show(it)
      }
    }

    @JvmStatic fun RealtimeFavoritesView.updateFavorites(favorites: List<RealtimeFavorite>) {
      // Posted, so the list update runs on the UI thread after the visibility changes below.
      binding.titleText.post(ViewUpdateRunnable(5, this, favorites))

      if (favorites.isEmpty()) {
        // A panel is added only when infoGrp holds no view matching infoGroupFilter, so repeated
        // empty updates do not stack panels; the group is shown and the content hidden either way.
        if (binding.infoGrp.allViews.filter(CardNotificationLambdas.infoGroupFilter).none()) {
          context?.let { pageContext ->
            when (fragment) {
              is ListRealtimeFavoritesFragment -> {
                // On ListRealtimeFavoritesFragment the panel always appears, with no actions.
                val panel = CardNotificationPanel(pageContext, null)
                panel.setTitle(pageContext.getString(R.string.realtime_no_favorites_card_title))
                panel.setMessage(pageContext.getString(R.string.realtime_no_favorites_card_message))
                panel.setActions(null, null)
                panel.visibility = View.VISIBLE
                binding.infoGrp.addView(panel)
                binding.infoGrp.visibility = View.VISIBLE
              }
              else -> {
                // Elsewhere the panel comes with Add and 'do not show again' actions unless the
                // stored flag is true; for example, with the flag true nothing is added, but
                // infoGrp still becomes visible below.
                val notificationPreferences =
                  BaseSpecConstants.baseSpec.getPreferences(pageContext)

                // Answer was 'do not show again'
                if (!notificationPreferences.getBoolean("add_favorites_card_do_not_show_again", false)) {
                  val panel = CardNotificationPanel(pageContext, null)
                  panel.setTitle(pageContext.getString(R.string.realtime_no_favorites_card_title))
                  panel.setMessage(pageContext.getString(R.string.realtime_no_favorites_card_message))
                  panel.setActions(
                    CardAction(
                      pageContext.getString(R.string.add),
                      CardNotificationLambdas.cardClickAction,
                    ),
                    CardAction(
                      pageContext.getString(R.string.do_not_show_again),
                      CardNotificationActionHandler(panel, 2),
                    ),
                  )

                  panel.visibility = View.VISIBLE
                  binding.infoGrp.addView(panel)
                  binding.infoGrp.visibility = View.VISIBLE
                }
              }
            }
          }
        }
        // Runs even when no panel was added, so with the flag set the group is still shown and the
        // list hidden.
        binding.infoGrp.visibility = View.VISIBLE
        hideContent()
      } else {
        // A non-empty list hides the notice group without removing panels added earlier.
        binding.infoGrp.visibility = View.GONE
        binding.appIconImage.visibility = View.VISIBLE
        binding.titleText.visibility = View.VISIBLE
      }
    }

    /**
     * Deletes the favorite of the given item.
     *
     * @param position Index of the item in the list
     * @param item The item holding the favorite
     */
    @JvmStatic fun RealtimeFavoritesView.deleteFavorite(
      position: Int,
      item: RealtimeFavoriteItem,
    ) {
      // Throws IllegalStateException if the row never held a favorite.
      val realtimeFavorite = item.realtimeFavorite
      // The callback gets the favorite, its row and position, and the fragment, dialog and
      // snackbar controllers, so what follows the removal is handled there.
      FavoriteActions.removeFavorite(
        realtimeFavorite,
        dataStoreManager,
        traceId,
        FavoritesResultCallback(
          this,
          realtimeFavorite,
          position,
          item,
          context,
          fragment,
          dialogController,
          offlineSnackbarController,
        ),
      )
    }

    @JvmStatic fun RealtimeFavoritesView.toggleFavorite(
      position: Int,
      item: RealtimeFavoriteItem,
    ) {
      context?.let { pageContext ->
        val realtimeFavorite = item.realtimeFavorite
        // Sends the favorite as it is; unlike the nearby view's toggleFavorite, isFavorite is not
        // flipped here before the request.
        FavoriteActions.updateFavorite(
          realtimeFavorite,
          dataStoreManager,
          traceId,
          NearbyLoadCallback(
            pageContext,
            this,
            position,
            realtimeFavorite,
            fragment,
            dialogController,
            offlineSnackbarController
          ),
        )
      }
    }
  }
}
