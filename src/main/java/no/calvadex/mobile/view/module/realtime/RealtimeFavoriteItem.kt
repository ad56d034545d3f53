/*
 * Shows one favorite stop row. The RealtimeFavorite is kept both in a field and in a Bundle stored
 * as the view's tag. setDepartures fills the nested departure list. refreshState reads the
 * favorite's first departure to start a situation fetch and to pick the right-panel indicator,
 * then sets the subscription icon and its click listener. setIsFavorite changes the favorite in
 * place and redraws. realtimeFavorite must be set before either call, and apollo and
 * dataStoreManager must also be set whenever the first departure has situation numbers.
 */
package no.calvadex.mobile.view.module.realtime

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import app.cards.DepartureAdapter as RealtimeDeparturesAdapter
import app.cards.TicketDiffCallback
import app.ui.binding.RealtimeFavoriteItemBinding
import operations.SituationOperations as FavoriteActions
import app.ui.ClickDispatcher as SituationSubscriptionClickListener
import app.model.RealtimeFavorite
import recycler.DynamicDividerItemDecoratorWithMargins
import app.upgrade.AppStatusHolder
import app.ticket2.RealtimeDeparture
import ticket.TraceIdFactory
import app.cards2.ComponentLayout
import app.cards2.FavoriteItemConsumer as FavoriteActionResultForwarder
import widgets.FavoriteIndicator

class RealtimeFavoriteItem(
  context: Context,
  attrs: AttributeSet?,
) : ComponentLayout(context, attrs, 0) {
  /**
   * Only read by refreshState, and only when the first departure has situation numbers; reading it
   * unset there throws UninitializedPropertyAccessException.
   */
  lateinit var apollo: com.apollographql.apollo3.ApolloClient
  lateinit var dataStoreManager: AppStatusHolder

  init {
    orientation = VERTICAL
  }

  @JvmField
  val binding = RealtimeFavoriteItemBinding.inflate(LayoutInflater.from(context), this)
  private var realtimeFavoriteOrNull: RealtimeFavorite? = null
  /**
   * Created once per row and passed to each situation fetch this row starts.
   */
  val traceId = TraceIdFactory.create()

  /**
   * Only read by refreshState: when true the right panel shows the checked or unchecked favorite
   * state, otherwise a realtime indicator; a change shows only after refreshState runs again.
   */
  var favoriteToggleActive: Boolean = false

  /**
   * Putting any other value into tag makes this getter return null, which removes the fallback
   * that realtimeFavorite reads from.
   */
  var bundle: Bundle?
    get() = tag as? Bundle
    set(value) {
      tag = value
    }

  /**
   * Returns the contained RealtimeFavorite.
   */
  var realtimeFavorite: RealtimeFavorite
    get() =
      realtimeFavoriteOrNull ?: bundle?.getParcelable<RealtimeFavorite>(RealtimeFavorite.bundleKey())
        ?: throw IllegalStateException()
    set(value) {
      // The getter prefers this field and reads the favorite back from the tag Bundle only when it
      // is null; with neither it throws IllegalStateException.
      realtimeFavoriteOrNull = value
      // A fresh Bundle replaces the whole tag on each assignment.
      bundle = Bundle().apply {
        putParcelable(RealtimeFavorite.bundleKey(), value)
      }
    }

  fun setDepartures(departures: List<RealtimeDeparture>) {
    // The list goes to the existing adapter when it is a RealtimeDeparturesAdapter; otherwise, on
    // the first call or with another adapter type, a new adapter is installed, and each such
    // replacement adds one more divider.
    with(binding.realtimeDeparturesListGrp) {
      (adapter as? RealtimeDeparturesAdapter)
        ?.submitList(departures)
        ?: let {
          adapter = RealtimeDeparturesAdapter(TicketDiffCallback()).apply {
            submitList(departures)
          }
          // The divider decoration comes with the adapter, once per list.
          addItemDecoration(DynamicDividerItemDecoratorWithMargins(this@RealtimeFavoriteItem, 1))
        }
    }
  }

  /**
   * Updates the view to the state of the current RealtimeFavorite.
   */
  fun refreshState() {
    // Only the first departure is consulted; with an empty list the fetch is skipped and, unless
    // favoriteToggleActive, no indicator is chosen.
    val departure = realtimeFavorite.departures.firstOrNull()

    // get situation numbers from the first departure to get situation info
    val situationNumbers = departure?.situationNumbers
    if (!situationNumbers.isNullOrEmpty()) {
      // Each refresh with situation numbers starts a new fetch, whose result goes to a
      // FavoriteActionResultForwarder built around this row.
      FavoriteActions.fetchSituations(
        apollo,
        dataStoreManager,
        traceId,
        situationNumbers,
        FavoriteActionResultForwarder(this, context, 0),
      )
    }

    val indicator = if (favoriteToggleActive) {
      if (realtimeFavorite.isFavorite) FavoriteIndicator.FAVORITE_CHECKED
      else FavoriteIndicator.FAVORITE_UNCHECKED
    } else {
      val dep = realtimeFavorite.departures.firstOrNull()
      // Example: realtime true but no expectedDepartureTime, with aimedDepartureTime set, gives
      // REALTIME_AIMED; realtime false and no aimed time gives null.
      when {
        dep?.realtime == true && dep.expectedDepartureTime != null ->
          FavoriteIndicator.REALTIME_EXPECTED
        dep?.aimedDepartureTime != null ->
          FavoriteIndicator.REALTIME_AIMED
        else -> null
      }
    }

    val situationState = when {
      realtimeFavorite.situationSubscription -> FavoriteIndicator.SITUATION_SUBSCRIPTION_ON
      else -> FavoriteIndicator.SITUATION_SUBSCRIPTION_OFF
    }

    with(binding.situationSubscriptionImg) {
      setBackgroundResource(situationState.iconRes)

      // setOnClickListener replaces the previous listener, so repeated refreshes leave one
      // listener.
      setOnClickListener(SituationSubscriptionClickListener(this@RealtimeFavoriteItem, 5))
    }

    // With a null indicator, rightPanelImg keeps whatever background and visibility it had before.
    indicator?.also {
      with(binding.rightPanelImg) {
        setBackgroundResource(it.iconRes)
        visibility = View.VISIBLE

        // Assumes the REALTIME_EXPECTED icon is an AnimationDrawable; the cast throws otherwise.
        if (indicator == FavoriteIndicator.REALTIME_EXPECTED) {
          (background as AnimationDrawable).start()
        }
      }
    }
  }

  fun setIsFavorite(favorite: Boolean) {
    // Mutates the held RealtimeFavorite object itself; the tag Bundle is not rebuilt.
    realtimeFavorite.isFavorite = favorite
    refreshState()
  }

  companion object {
    /** The style the row is made with (ComponentLayout's default). */
    const val DEFAULT_STYLE = 0
  }
}
