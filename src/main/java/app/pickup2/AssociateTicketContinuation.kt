/*
 * Builds the purchase for extending a ticket with a chosen associated ticket. It loads the cached
 * profile store, rebuilds a traveller selection from the profiles of the ticket being extended,
 * and returns a new NewPurchaseDetails that carries those counts and the associated ticket. The
 * input must already hold a newAssociatedTicket with a source ticket and a product template, or
 * the call throws IllegalStateException. AssociateTicketContinuation wraps the suspend function
 * through coroutine.suspendBody, so it runs once a Context is supplied.
 */
package app.pickup2

import android.content.Context
import api.ApiClient
import app.tickets.AssociatedTicket
import app.tickets.NewAssociatedTicket
import app.cache.CacheKey
import app.cache.StopUpdateType
import app.cache.UpdateMode
import app.cart.ProfileCounts
import no.calvadex.mobile.restful.TraceId
import app.transit.EnumCompanion
import journey.query.JourneySearchState
import store.ProfileStore
import app.trip.JourneyCache
import java.util.LinkedHashMap

suspend fun associateTicket(
    context: Context,
    apolloClient: ApiClient,
    traceId: TraceId,
    purchaseDetails: NewPurchaseDetails,
    associatedTicket: AssociatedTicket,
): NewPurchaseDetails {
    // Expired profile data is accepted and language is ignored. The cast throws ClassCastException
    // if the store returns another type.
    val cache = ProfileStore.load(
        apolloClient,
        context,
        traceId,
        CacheKey(StopUpdateType.PROFILES, UpdateMode.ACCEPT_EXPIRED_IGNORE_LANGUAGE, 0)
    ) as JourneyCache

    val newAssociatedTicket = purchaseDetails.newAssociatedTicket ?: throw IllegalStateException()
    val sourceTicketToExtend = newAssociatedTicket.sourceTicketToExtend ?: throw IllegalStateException()
    val productTemplate = purchaseDetails.productTemplate ?: throw IllegalStateException()

    // Rebuild the profile selection from the profiles of the ticket being extended
    val selectionProfiles = sourceTicketToExtend.profiles.map { profileItem ->
        val profileId = profileItem.profileId
        val productId = associatedTicket.productId
        val ticket = profileItem.ticket ?: throw IllegalStateException()
        val temp = EnumCompanion.createSelection(
            cache,
            productTemplate.productGroup.id,
            profileId,
            ticket.id,
            productId,
            productTemplate,
            null
        )
        // Every product in the rebuilt selection gets the source profile's count, so a profile
        // with count 2 sets each of its products to 2.
        val selectedProfile = profileItem.count
        temp.products.forEach { profileProduct -> profileProduct.count = selectedProfile }
        // If two selections compare equal, toMap keeps only the later pair.
        Pair(temp, selectedProfile)
    }.toMap()

    // LinkedHashMap keeps the selections in the order of the source ticket's profiles.
    val updatedProfiles = ProfileCounts(LinkedHashMap(selectionProfiles))
    val updatedNewAssociatedTicket = NewAssociatedTicket(
        associatedTicket = associatedTicket,
        sourceTicketToExtend = sourceTicketToExtend
    )

    // _startDate is copied but currentStartDate is not, so any start chosen through
    // chosenValidFrom on the input resets to the original start here.
    val newPurchaseDetails = NewPurchaseDetails(
        action = purchaseDetails.action,
        productTemplate = purchaseDetails.productTemplate,
        route = purchaseDetails.route,
        profiles = updatedProfiles,
        isPickupCode = purchaseDetails.isPickupCode,
        _startDate = purchaseDetails._startDate,
        newAssociatedTicket = updatedNewAssociatedTicket,
        source = purchaseDetails.source,
        traceId = purchaseDetails.traceId
    )

    // The route object is the same instance as the input's route, so setting stops also changes
    // the input purchaseDetails.
    val updatedSearchState = newPurchaseDetails.route
    if (updatedSearchState is JourneySearchState) {
        updatedSearchState.stops = associatedTicket.items
    }

    return newPurchaseDetails
}

/**
 * The loader PurchaseResultController runs when the extension ticket's zones came back:
 * [associateTicket] as a request body (Context, Continuation) for ActionChains.
 */
class AssociateTicketContinuation(
    dataStoreManager: ApiClient,
    traceId: TraceId,
    purchaseDetails: NewPurchaseDetails,
    associatedTicket: AssociatedTicket,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : Function2<Any?, Any?, Any?> by coroutine.suspendBody({ context -> associateTicket(context, dataStoreManager, traceId, purchaseDetails, associatedTicket) })
