package app.remote

import app.pickup.PickupCodeResponse
import app.pickup.PickupStatus
import app.ticket.OrderType
import app.ticket.ZoneType

/** [PickupCodeResponse] built with named arguments (the parser's form), in the constructor's order. */
internal fun PickupCodeResponse(
    pickupCode: String,
    pickupCodeStatus: PickupStatus,
    pickupUrl: String,
    ticketId: Long,
    ticketDistributionType: OrderType,
    name: String,
    productTemplateId: Int,
    actionId: Int,
    purchaseDate: Long,
    cancelledDate: Long,
    zoneType: ZoneType,
    adjacentZones: Boolean,
    nrOfZones: Int,
    validAllZones: Boolean,
    validArea: String?,
    priceText: String?,
    paymentText: String,
    pickupCodeRef: String,
    passengers: List<Any?>,
    zones: List<Any?>
): PickupCodeResponse = PickupCodeResponse(
    pickupCode, pickupCodeStatus, pickupUrl, ticketId, ticketDistributionType, name, productTemplateId,
    actionId, purchaseDate, cancelledDate, zoneType, adjacentZones, nrOfZones, validAllZones, validArea,
    priceText, paymentText, pickupCodeRef, ArrayList(passengers), zones
)
