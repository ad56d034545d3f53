/*
 * Builds or runs, on demand, one of many values tied to the object held in target, with the
 * integer kind choosing which. invoke() casts target to the type that kind expects and either
 * returns a value itself or hands off to getContext2, invokeVoid, getController or createMessage.
 * Each of those switches on kind again, so it must only be reached through the kinds invoke routes
 * to it, or its else branch applies. Nothing is checked at construction, so a target that does not
 * match its kind fails with ClassCastException only when invoke runs. The four request
 * constructors fix the kind, so createMessage always sees the matching type.
 */
package app.dialog

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Message
import android.util.Size
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import buyticket.BuyTicketModule
import mividor.ui.MiviDorComposeViewHolder as BuyTicketViewHolder
import callback.IndexedCallback
import com.google.android.gms.location.LocationServices
import no.calvadex.mobile.databinding.ItemCardBinding
import no.calvadex.mobile.databinding.ItemCellBinding
import no.calvadex.mobile.databinding.ItemPanelBinding
import no.calvadex.mobile.databinding.ItemRowBinding
import no.calvadex.mobile.databinding.ItemTileBinding
import drawable.LazyDrawable
import handler.ActionHandler
import infopage.InfoPageRepository
import java.time.Duration
import java.util.UUID
import logging.AppLog
import newticket.NewTicketBottomFragment
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import no.calvadex.mobile.feature.infopage.InfoPageFragment
import no.calvadex.mobile.feature.migrationDoneInfo.MigrationDoneInfoFragment
import no.calvadex.mobile.feature.phoneNumber.countryCode.PickPhoneCountryCodeFragment
import no.calvadex.mobile.feature.phoneNumber.registration.PhoneRegistrationFragment
import no.calvadex.mobile.reise.departures.DeparturesActivity
import no.calvadex.mobile.reise.model.entur.TravelSearch
import no.calvadex.mobile.reise.search.stoplist.StopListActivity
import no.calvadex.mobile.reise.travel.stages.TravelStagesFragment
import no.calvadex.mobile.view.module.realtime.RealtimeFavoritesView
import no.calvadex.mobile.view.module.realtime.RealtimeNearbyView
import owner.CallbackOwner
import app.callbacks.IntentKey as RegistrationMode
import request.RouteDeletionRequest
import request.RouteErrorRequest
import request.RestoreRequest as RouteValidationRequest
import request.UpdateTicketRequest as SearchUrlRequest
import search.PlaceReference
import app.transit.DataRegistry as SearchRegistry
import service.StateKeys
import service.WidgetHost
import settings.AppSettings
import stoplist.StopListPresenter
import ticket.TicketRequest
import app.datetime.DateTimePickerDialog
import app.datetime.TimePickerResultListener
import trace.TraceIds
import tracking.Tracking
import travelsettings.TravelSettings
import travelsettings.TravelSettingsResponse
import viewholder.BindingHolder

/**
 * target stays untyped as Any?; each branch of invoke and the helpers casts it to one concrete
 * type, so target and kind must be chosen together.
 */
class DeferredAction(
    val target: Any?, val kind: Int,
) : () -> Any? {

    // The workers' lost-network replies (kinds 22-25).
    constructor(request: RouteValidationRequest) : this(request, 22)
    constructor(request: RouteErrorRequest) : this(request, 23)
    constructor(request: RouteDeletionRequest) : this(request, 24)
    constructor(request: SearchUrlRequest) : this(request, 25)

    /**
     * Any kind not listed here, such as 29 or a negative number, reaches the else branch, which
     * wraps target as a CallbackOwner in an IndexedCallback with index 6.
     */
    override fun invoke(): Any? = when (kind) {
        // 1.1811 inches is 30 mm
        0 -> with((target as QrCodeDialogFragment).resources.displayMetrics) {
            // toInt truncates; for example xdpi 420 gives 420 * 1.1811 = 496.06, so the width is
            // 496 px.
            Size((xdpi * 1.1811F).toInt(), (ydpi * 1.1811F).toInt())
        }
        1 -> with(target as InfoPageFragment) {
            val manager = dataStoreManager
            InfoPageRepository(requireContext(), manager)
        }
        // These kinds run only for their side effect and return Unit. Kind 15 has no branch of its
        // own in invokeVoid and falls to its else branch, the buy-ticket path.
        2, 3, 7, 15 -> {
            invokeVoid()
            Unit
        }
        // The state starts as the fourth text, at index 3, or as an empty string when the
        // settings, texts or that entry is null. Because of structural equality, writing an equal
        // string does not notify readers.
        4 -> mutableStateOf(
            (target as AppSettings?)?.texts?.textAt(3) ?: "",
            structuralEqualityPolicy()
        )
        5 -> (target as PhoneRegistrationFragment).run {
            // The extra is read from the hosting activity's intent; a missing activity or missing
            // extra both end in the IllegalStateException below.
            val code = activity?.intent?.getStringExtra(RegistrationMode.extraKey())

            if (code != null)
                RegistrationMode.valueOf(code)
            else
                throw IllegalStateException()
        }
        // Yields null when fromMinutes is null. Otherwise an unset duration becomes one hour and
        // missing walk speeds become an empty list.
        6 -> (target as TravelSettingsResponse).run {
            fromMinutes?.run {
                TravelSettings(
                    toInt(),
                    fromDuration ?: Duration.ofHours(1),
                    walkSpeeds.orEmpty(),
                )
            }
        }
        8 -> LocationServices.getFusedLocationProviderClient(target as DeparturesActivity)
        // Null when no drawable is set; otherwise the drawable's current alpha.
        9 -> ((target as LazyDrawable).dividerDrawable.value as Drawable?)?.alpha
        10 -> with(target as StopListActivity) {
            // The listener is assigned after construction, so the presenter reports back to the
            // activity that created it.
            StopListPresenter(this, db, TraceIds.newTraceId()).also { it.listener = this }
        }
        // All of these resolve a Context through getContext2. Kind 21 has no case there and lands
        // in its ItemCardBinding else branch, like kind 18.
        11, 14, 16, 17, 18, 19, 20, 21 -> getContext2()
        // A host that neither is nor holds a TimePickerResultListener is reported as a
        // ClassCastException naming the context; first also throws NoSuchElementException if no
        // fragment matches.
        12 -> try {
            (target as DateTimePickerDialog).run {
                // The activity itself is tried first, then the first fragment of its fragment
                // manager that implements the listener.
                activity as? TimePickerResultListener
                    ?: activity?.supportFragmentManager?.fragments?.first { it is TimePickerResultListener } as TimePickerResultListener
            }
        } catch (e: ClassCastException) {
            throw ClassCastException(
                "${(target as DateTimePickerDialog).context}.toString() must implement ${TimePickerResultListener::class.java.simpleName}"
            )
        }
        13 -> with(target as TravelStagesFragment) {
            // A missing extra throws here. UUID.fromString throws IllegalArgumentException if the
            // string is not a valid UUID.
            val searchId =
                requireActivity().intent.getStringExtra(
                    "currentSearch"
                ) ?: throw IllegalStateException("TravelSearch UUID needed")
            // The safe cast treats an entry of another type the same as a missing one.
            val search = SearchRegistry.find(UUID.fromString(searchId)) as? TravelSearch

            if (search != null) {
                // Both outcomes are logged under the fragment's trace id before the search is
                // returned or the error is thrown.
                AppLog.log("TravelStagesFragment", "Found search id $searchId", traceId = fragmentTraceId)
                search
            } else {
                val error = "TravelSearch with id $searchId not found"
                AppLog.log("TravelStagesFragment", error, traceId = fragmentTraceId)
                throw IllegalStateException(error)
            }
        }
        22, 23, 24, 25 -> createMessage()
        26 -> AppWidgetManager.getInstance((target as WidgetHost).context)
        27, 28 -> getController()
        else -> IndexedCallback(target as CallbackOwner, 6)
    }

    /**
     * Each binding type yields its root view's context; kind 11 goes through the holder's binding.
     * Any kind without a case, including 21, is cast to ItemCardBinding.
     */
    fun getContext2(): Context = when (kind) {
        11 -> (target as BindingHolder).binding.root.context
        14 -> (target as ItemPanelBinding).root.context
        16 -> (target as ItemRowBinding).root.context
        17 -> (target as ItemCellBinding).root.context
        18 -> (target as ItemCardBinding).root.context
        19, 20 -> (target as ItemTileBinding).root.context
        else -> (target as ItemCardBinding).root.context
    }

    /**
     * Kinds 2, 3 and 7 each call one method. Every other kind, including 15, is treated as a
     * BuyTicketModule.
     */
    fun invokeVoid() = when (kind) {
        2 -> (target as MigrationDoneInfoFragment).continueToMainActivity()
        3 -> (target as PickPhoneCountryCodeFragment).cancelAndFinish()
        7 -> (target as ActionHandler).execute()
        else -> with((target as BuyTicketModule).viewHolder) {
            // Reading value forces the lazy context at this point.
            val context = contextLazy.value as Context
            val string = context.getString(R.string.did_click_buy_ticket)

            // The click event is logged every time, even when the sheet is not opened below.
            Tracking.logEvent(context, traceId, string)
            // The sheet opens only when departure place, arrival place and start time are all set;
            // otherwise nothing happens after the log entry.
            if (fromPlace != null && toPlace != null && startTime != null) {
                // fromPlace: Brukerens valgte avreisested
                // toPlace: Brukerens valgte ankomststed
                val leaveDateTime = startTime!!
                val from = PlaceReference(BuyTicketViewHolder.placeToJson(fromPlace!!))
                val to = PlaceReference(BuyTicketViewHolder.placeToJson(toPlace!!))
                // The departure time travels as epoch milliseconds taken from startTime's instant.
                val fjr = TicketRequest(items, from, to, leaveDateTime.toInstant().toEpochMilli())
                val newTicketBottomFragment = NewTicketBottomFragment().apply {
                    // Putting the request in the fragment's arguments keeps it in a Bundle that
                    // the framework restores if the fragment is recreated.
                    arguments = Bundle().apply { putParcelable("fjr", fjr) }
                }
                AppLog.debug("NewTicketBottomFragment", "Starter skuffen med $fjr")
                newTicketBottomFragment.show(fragmentManager, "new_ticket_bottom_sheet")
            }
        }
    }

    /**
     * Kind 27 reads the favorites view; every other kind is cast to the nearby view.
     */
    fun getController(): FragmentControllerBase {
        return if (kind == 27) {
            (target as RealtimeFavoritesView).dialogController.fragment as FragmentControllerBase
        } else {
            (target as RealtimeNearbyView).dialogController.fragment as FragmentControllerBase
        }
    }

    /**
     * Every branch takes a pooled Message. Kind 22 sets what to 2 and fills data directly from the
     * request. Kinds 23 to 25 set what to 1 and wrap a state int and the request's bundle in a
     * fresh Bundle.
     */
    fun createMessage(): Message = when (kind) {
        22 -> (target as RouteValidationRequest).let {
            Message.obtain().also { msg ->
                msg.what = 2
                // data receives the request's own bundle first, so the Parcelable added next sits
                // beside those flattened fields.
                msg.data = it.toBundle()
                // The restore's message handler reads the request to retry from here.
                msg.data.putParcelable(RouteValidationRequest.dataKey(), it)
            }
        }
        23 -> (target as RouteErrorRequest).let {
            Message.obtain().also { msg ->
                val stateData = Bundle()
                // Kinds 23, 24 and 25 differ only in this state value (4, 2 and 1) and, for 25,
                // the key under which the nested bundle is stored.
                stateData.putInt(StateKeys.STATE.key(), 4)
                stateData.putBundle("CTSD", it.toBundle())

                msg.data = stateData
                msg.what = 1
            }
        }
        24 -> (target as RouteDeletionRequest).let {
            Message.obtain().also { msg ->
                val stateData = Bundle()
                stateData.putInt(StateKeys.STATE.key(), 2)
                stateData.putBundle("CTSD", it.toBundle())

                msg.data = stateData
                msg.what = 1
            }
        }
        else -> (target as SearchUrlRequest).let {
            Message.obtain().also { msg ->
                val stateData = Bundle()
                stateData.putInt(StateKeys.STATE.key(), 1)
                stateData.putBundle(SearchUrlRequest.key(), it.toBundle())

                msg.data = stateData
                msg.what = 1
            }
        }
    }
}
