/*
 * Builds TicketWrapper objects around one fixed TicketInfo and ProductTemplateDef, varying only
 * the ticket's start and end seconds. It checks both computeStatus and getStatus against the same
 * millisecond clock. The helper takes seconds while the clock is in milliseconds, so now is
 * divided by 1000 to place each window around it.
 */
package app.model

import app.model.status.TicketStatus
import app.model.status.TicketValidity
import app.products.model.ProductOwnerDef
import app.products.model.ProductTemplateDef
import app.ticket.OrderType
import app.ticket.ZoneType
import app.ticket2.IntPairMap
import app.ticket2.PaymentSchedule
import app.ticket4.SortKey
import org.junit.Assert.assertEquals
import org.junit.Test

// A ticket's status comes from its own times (seconds) against the clock: valid inside
// its window, pending (not yet valid) before its start, expired after its end.
class TicketWrapperStatusTest {

    /**
     * Only the two times vary. The start is passed in two places of the TicketInfo, and every
     * other time field is zero.
     */
    private fun ticket(startSeconds: Long, endSeconds: Long): TicketWrapper {
        val raw = TicketInfo(1, 42L, 7L, OrderType.MOBILE_TICKET, "Enkeltbillett", null, 3, 5, false,
            startSeconds, endSeconds, startSeconds, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, ZoneType.ZONE_TO_ZONE, false, 1,
            false, emptyList(), "Sone 1", "40 kr", "Vipps", "", "", null, 0L, null, null)
        val template = ProductTemplateDef(3, "Enkeltbillett", "", ProductOwnerDef(190, "Eier", "", ""),
            ZoneType.ZONE_TO_ZONE, false, false, false, true, true, true, false, true, false, 1, 3, 1, "", "Alle soner",
            "", 30, PaymentSchedule(HashMap()), IntPairMap(HashMap<Int, Int>()), emptyMap())
        val zone = TicketZone(1L, "1", 0, 0, "Sone 1")
        return TicketWrapper(raw, null, template, emptyList(), listOf(zone), SortKey.UNDEFINED, null)
    }

    @Test
    fun statusFollowsTheTicketsWindow() {
        // One reading of the clock serves all three cases, so each window is placed around the
        // same instant that is passed to the status calls.
        val now = System.currentTimeMillis()
        val nowSeconds = now / 1000

        // The window runs from 600 s (ten minutes) before now to 3000 s (fifty minutes) after it,
        // so now lies inside.
        val valid = ticket(nowSeconds - 600, nowSeconds + 3000)
        assertEquals(TicketStatus.VALID, valid.computeStatus(now))
        assertEquals(TicketValidity.VALID, valid.getStatus(now))

        // Starts 3600 s ahead, so now is before the window.
        val notYetValid = ticket(nowSeconds + 3600, nowSeconds + 7200)
        assertEquals(TicketStatus.PENDING, notYetValid.computeStatus(now))
        assertEquals(TicketValidity.BEFORE_VALID, notYetValid.getStatus(now))

        // Ended 3600 s ago, so now is after the window.
        val expired = ticket(nowSeconds - 7200, nowSeconds - 3600)
        assertEquals(TicketStatus.EXPIRED, expired.computeStatus(now))
        assertEquals(TicketValidity.INVALID, expired.getStatus(now))
    }
}
