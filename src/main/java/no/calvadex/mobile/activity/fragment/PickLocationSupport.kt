package no.calvadex.mobile.activity.fragment

import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.FormattedTextInputBinding
import app.ui.binding.RealtimeViewBinding

/** A location row's icon (LocationRow's RealtimeViewBinding: titleText is its ImageView). */
val RealtimeViewBinding.imageViewLocationHistoryIndicator: ImageView
    get() = titleText as ImageView

/** The not-found card's headline (LocationNotFoundView's binding). */
val FormattedTextInputBinding.txtLocationNotFound: TextView
    get() = notFoundHeadlineTxt

/** The zone the picked location lies in (AbstractPickedLocation.getPlace()). */
val app.transit.AbstractPickedLocation.place: app.transit.ZoneItem
    get() = getPlace()

/** When the position was fixed, in epoch milliseconds. */
val app.ticket2.LocationInfo.timeOfFix: Long
    get() = timeOfFixMs

/** The picker's result extras: the picked location, the detected location (if any) and the request code. */
fun createPickedLocationBundle(pickedLocation: app.transit.AbstractPickedLocation, savedLocation: app.transit.CachedSelection?, requestCode: Int): android.os.Bundle =
    PickLocationIntents.createPickedLocationBundle(pickedLocation, savedLocation, requestCode)

/** The picker's view binding, under the getter name the moved Java/Kotlin pieces call. */
fun PickLocationFragment.getBinding(): no.calvadex.mobile.databinding.PickLocationFragmentBinding = binding

/** The not-found card a filtered stop list shows when nothing matches (AdapterSetupAction). */
val no.calvadex.mobile.databinding.PickLocationFragmentBinding.filteredNotFoundView: no.calvadex.mobile.view.LocationNotFoundView
    get() = locationNotFound

/** Shows the plain "not found" text (the filtered list found nothing). */
fun no.calvadex.mobile.view.LocationNotFoundView.show() = showNotFound()

/**
 * The owner's zones of [query] (app.transit.ZoneItem rows from the app database, as
 * FavoriteActions.fetchZones reads them), handed to [listener]: the picker's searchable zone names.
 */
fun app.payment2.TicketService.Companion.fetch(
    query: app.ticket.query.ZoneQuery,
    dataStoreManager: app.upgrade.AppStatusHolder,
    traceId: no.calvadex.mobile.restful.TraceId,
    listener: app.loading.BackupInfo
) = extensions.runCoroutine(dataStoreManager, traceId, listener, coroutine.suspendBody { context: android.content.Context ->
    app.payment2.FavoriteActions.fetchZones(dataStoreManager, context, traceId, query)
})

/**
 * The error dialog as the picker asks for it (Kotlin named argument over the Java overloads):
 * result code 0 unless given, [errorType] decides how the dialog closes.
 */
fun app.fragment.controller.ErrorDialogController.showError(
    exception: no.calvadex.mobile.exception.AppException,
    resultCode: Int = 0,
    errorType: app.ticket2.FeatureFlags = app.ticket2.FeatureFlags.unsupportedVersion
) = showError(exception, resultCode, errorType, null)
