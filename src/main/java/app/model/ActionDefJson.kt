package app.model

import app.products.model.SeatSelection
import app.ticket.ZoneType
import java.time.LocalDateTime

/**
 * An action definition under the field names of the backend's v2/actions JSON, as
 * RowMapper.typeParser reads them; the values go to the constructor in the same order. Absent
 * texts become empty.
 */
fun ActionDef(
    timestamp: Long,
    id: Int,
    purchase: Boolean,
    prePurchase: Boolean,
    purchaseExt: Boolean,
    level: TicketLevel,
    zoneType: ZoneType,
    maxCount: Int,
    maxTotalNrPassengers: Int,
    name: String?,
    desc: String?,
    ticketMachineInfo: String?,
    icon: String?,
    minNrOfZones: Int,
    maxNrOfZones: Int,
    childFreeWeekend: Boolean,
    fromToPicker: Boolean,
    zonePicker: Boolean,
    zoneStepper: Boolean,
    seatSelection: SeatSelection,
    transportSubmode: List<String>?,
    filterDestinations: Boolean,
    ownerId: Int,
    start: LocalDateTime?,
    end: LocalDateTime?,
    url: String?,
): ActionDef = ActionDef(
    timestamp, action = id, isRoundTrip = purchase, isReturnTrip = prePurchase, isTransferable = purchaseExt,
    level = level, zoneType = zoneType, minCount = maxCount, maxCount = maxTotalNrPassengers,
    name = name ?: "", description = desc ?: "", ticketMachineInfo = ticketMachineInfo ?: "",
    iconBase64 = icon ?: "", productType = minNrOfZones, durationMinutes = maxNrOfZones,
    isPersonal = childFreeWeekend, isDiscountable = fromToPicker, isReservable = zonePicker,
    isMandatory = zoneStepper, modules = seatSelection, transportSubModes = transportSubmode ?: emptyList(),
    isVisible = filterDestinations, priority = ownerId, validFrom = start, validUntil = end, note = url,
)
