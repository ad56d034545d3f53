package no.calvadex.mobile.activity.fragment

import app.model.ActionDef
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import consent.DataAndConsents
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.ErrorDialogPresenter
import app.fragment.controller.OfflinePageController
import drawables.drawable
import favorites.FavoriteStopCard
import app.cards.FavoriteStopsAdapter
import fragments.isFragmentReady
import host.RequestHost
import app.util.AppGlobals
import mapstyle.ZoneMapDefaults
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.ServerException
import no.calvadex.mobile.feature.phoneNumber.countryCode.PickPhoneCountryCodeFragment
import no.calvadex.mobile.feature.phoneNumber.registration.PhoneRegistrationFragment
import no.calvadex.mobile.view.module.ClickableRow
import no.calvadex.mobile.view.zoneMap.ZoneMapView
import notifications.NotificationSettingsUpdater
import phone.PhoneRegistrationViewModel
import app.products.model.IconType
import app.purchase.parcel.BottomSheetLayoutListener
import app.purchase.parcel.PurchaseSheetFragment
import app.loading.BundleProgressRequest
import ticket.FareLimit
import ticket.TicketSelection
import ticketing.ZonedProduct
import util.dpToPx
import util.isTablet
import widget.ClickListener
import app.zonemap.ZoneMapData
import zonemap.ZoneMapLayer

/**
 * One callback type serves several screens; kind records which constructor ran and target holds
 * the matching object, so every override below switches on kind and casts target back to that
 * constructor's type.
 */
class FragmentDataCallback : BundleProgressRequest<Any> {
  val kind: Int
  val target: RequestHost

  /**
   * Shares the request code 4101 with the PickZoneOnMapFragment constructor; only kind tells the
   * two apart.
   */
  constructor(
    context: Context,
    view: ZoneMapView,
    base: FragmentControllerBase,
    errorDialogController: ErrorDialogController,
    offlinePageController: OfflinePageController
  ) : super(context, base, errorDialogController, offlinePageController, 4101) {
    kind = 8
    target = view
  }

  constructor(
    context: Context,
    fragment: PaymentNotificationSettingsFragment,
    errorDialogController: ErrorDialogController,
    offlinePageController: OfflinePageController
  ) : super(context, fragment, errorDialogController, offlinePageController, 4089) {
    kind = 2
    target = fragment
  }

  constructor(
    context: Context,
    fragment: TicketNotificationSettingsFragment,
    errorDialogController: ErrorDialogController,
    offlinePageController: OfflinePageController
  ) : super(context, fragment, errorDialogController, offlinePageController, 4091) {
    kind = 4
    target = fragment
  }

  constructor(
    context: Context,
    fragment: ChangeFareLimitPasswordFragment,
    errorDialogController: ErrorDialogController,
    offlinePageController: OfflinePageController
  ) : super(context, fragment, errorDialogController, offlinePageController, 4065) {
    kind = 0
    target = fragment
  }

  constructor(
    context: Context,
    fragment: PickPhoneCountryCodeFragment,
    errorDialogController: ErrorDialogController,
    offlinePageController: OfflinePageController
  ) : super(context, fragment, errorDialogController, offlinePageController, 4038) {
    kind = 6
    target = fragment
  }

  constructor(
    context: Context,
    fragment: NewRealtimeFavoriteFragment,
    errorDialogController: ErrorDialogController,
    offlinePageController: OfflinePageController,
    bundle: Bundle?
  ) : super(context, fragment, errorDialogController, offlinePageController, 4100, bundle) {
    kind = 1
    target = fragment
  }

  constructor(
    context: Context,
    fragment: PhoneRegistrationFragment,
    errorDialogController: ErrorDialogController,
    offlinePageController: OfflinePageController
  ) : super(context, fragment, errorDialogController, offlinePageController, 4079) {
    kind = 7
    target = fragment
  }

  constructor(
    context: Context,
    fragment: PickZoneOnMapFragment,
    errorDialogController: ErrorDialogController,
    offlinePageController: OfflinePageController
  ) : super(context, fragment, errorDialogController, offlinePageController, 4101) {
    kind = 3
    target = fragment
  }

  public override fun onError(e: AppException) {
    when (kind) {
      // A failed zone map fetch falls back to picking a location instead of showing the generic
      // error.
      3 -> {
        AppGlobals.LOGGER.error(PickZoneOnMapFragment.TAG, "Failed to fetch ZoneMap", e)
        (target as PickZoneOnMapFragment).startPickLocationActivity()
      }

      // The inline map view hides itself rather than surfacing an error dialog.
      8 -> {
        AppGlobals.LOGGER.error(ZoneMapView.TAG, "Failed to fetch ZoneMap", e)
        (target as ZoneMapView).hide()
      }

      else -> super.onError(e)
    }
  }

  public override fun onCleared() {
    when (kind) {
      // Clearing the request for the inline map hides the view instead of running the default
      // handling.
      8 -> {
        val view = target as ZoneMapView
        view.hide()
      }

      else -> super.onCleared()
    }
  }

  @Suppress("UNCHECKED_CAST")
  public override fun onData(data: Any) {
    when (kind) {
      0 -> onData(data as FareLimit, target as ChangeFareLimitPasswordFragment)
      1 -> onData(data as List<FavoriteStopCard>, target as NewRealtimeFavoriteFragment)
      // Kinds 2 and 4 receive a LiveData and observe it instead of consuming a value directly.
      2 -> observeLiveData(data as LiveData<*>)
      3 -> handleZoneMap(data as ZoneMapData)
      4 -> observeLiveData(data as LiveData<*>)
      5 -> onData(data as TicketSelection, target as PurchaseSheetFragment)
      // The cast only checks that the payload is Unit; the data carries nothing else.
      6 -> {
        data as Unit
        (target as PickPhoneCountryCodeFragment).isFragmentReady()
      }
      7 -> onData(data as DataAndConsents, (target as PhoneRegistrationFragment).phoneNumberViewModel)
      else -> handleZoneMap(data as ZoneMapData)
    }
  }

  public override fun onLoading() {
    when (kind) {
      7 -> {
        (target as PhoneRegistrationFragment).setRefreshing(true)
        // The refresh indicator is turned on before the base loading handling and turned off after
        // the base loaded handling, so it wraps both.
        super.onLoading()
      }

      else -> super.onLoading()
    }
  }

  public override fun onLoaded() {
    when (kind) {
      7 -> {
        super.onLoaded()
        (target as PhoneRegistrationFragment).setRefreshing(false)
      }

      else -> super.onLoaded()
    }
  }

  public override fun onServerError(e: ServerException) {
    when (kind) {
      5 -> {
      }
      // Server errors for the inline map go through onError, which logs and hides the view.
      8 -> onError(e)
      else -> super.onServerError(e)
    }
  }

  private fun onData(offlineDetails: DataAndConsents, viewModel: PhoneRegistrationViewModel) {
    viewModel.setDataAndConsents(offlineDetails)
  }

  private fun onData(fareLimit: FareLimit, fragment: ChangeFareLimitPasswordFragment) {
    if (fragment.isFragmentReady()) {
      var value: Int
      fragment.binding.content.visibility = View.VISIBLE

      val paymentLimit = fragment.paymentLimit
      val max = fareLimit.max
      val min = fareLimit.min

      // A limit already held by the fragment wins; otherwise the server value is clamped to the
      // range, e.g. min 100, max 1000, value 1500 gives 1000.
      value = if (paymentLimit != null) {
        paymentLimit.value

      } else {
        val limitValue = fareLimit.value
        if (limitValue > max) {
          max
        } else if (limitValue < min) {
          min
        } else {
          limitValue
        }
      }

      fragment.updateNokTxt(value)

      val seekArena = fragment.binding.seekBar

      // Seek bar positions count steps from min: min 100, max 1000, step 50 gives max 18; a step
      // of zero throws, and 1 is used instead.
      seekArena.max =
        try { (max - min) / fareLimit.step } catch (ae: ArithmeticException) { 1 }

      seekArena.progress =
        try { (value - min) / fareLimit.step } catch (ae: ArithmeticException) { 1 }

      seekArena.setOnSeekBarChangeListener(FareLimitSeekBarListener(fragment, fareLimit))
      // A save that was pending when data arrived is retried now with the new limit.
      if (fragment.savingPaymentLimit) fragment.updatePaymentLimit()
    }
  }

  private fun onData(offlineZones: List<FavoriteStopCard>, fragment: NewRealtimeFavoriteFragment) {
    val binding = fragment.binding
    (binding.recyclerView.adapter as? FavoriteStopsAdapter)
      ?.updateItems(offlineZones)
  }


  /**
   * Observers are bound to the fragment's view lifecycle, so they stop when its view is destroyed.
   */
  fun observeLiveData(
    data: LiveData<*>
  ) {
    when (kind) {
      2 -> {
        val fragment = target as PaymentNotificationSettingsFragment
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        val updater = NotificationSettingsUpdater(fragment, 18)
        data.observe(viewLifecycleOwner, ObserverAdapter(2, updater))
      }
      else -> {
        val fragment = target as TicketNotificationSettingsFragment
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        val updater = NotificationSettingsUpdater(fragment, 21)
        data.observe(viewLifecycleOwner, ObserverAdapter(5, updater))
      }
    }
  }

  fun handleZoneMap(data: ZoneMapData?) {
    when (kind) {
      3 -> {
        val fragment = target as PickZoneOnMapFragment
        if (fragment.isFragmentReady()) {
          // A null map sends the user to location picking; nothing happens if the fragment is not
          // ready.
          if (data == null) {
            fragment.startPickLocationActivity()
          } else {
            fragment.drawZoneMap(data)
          }
        }
      }
      else -> {
        val view = target as ZoneMapView
        if (data == null) {
          view.hide()
        } else {
          val binding = view.binding
          val product = view.newPurchaseDetails.purchase?.currentProduct()
          val zones = product?.zoneSelection()?.zones
          // Without a current product and its zone selection nothing is drawn and the view stays
          // as it is.
          if (product != null && zones != null) {
            try {
              val zoneMapViewRoot = binding.zoneMapViewRoot
              val layer = ZoneMapLayer(zoneMapViewRoot, data, zones, false, ZoneMapDefaults)
              // Make the card at least as tall as the drawn map
              zoneMapViewRoot.minimumHeight =
                if (zoneMapViewRoot.height > layer.requiredHeight) zoneMapViewRoot.height else layer.requiredHeight
              zoneMapViewRoot.requestLayout()
              if (product is ZonedProduct) {
                layer.drawProductZones(view.dataStoreManager, view.scope, product)
              }
              view.zoneMapLayer = layer
            } catch (e: OutOfMemoryError) {
              AppGlobals.LOGGER.warn(ZoneMapView.TAG, "Failed to draw ZoneMap", e)
              view.hide()
            }
          }
        }
      }
    }
  }
}
