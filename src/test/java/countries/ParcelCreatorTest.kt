/*
 * roundTrip writes a model into a Parcel, appends a marker int, rewinds, and reads the model back
 * with the given CREATOR. It then reads the marker: if the creator read too little or too much,
 * the marker is read from the wrong place and the assertion fails. CountryList, and a
 * ProductTemplateDef with a nested owner, an IntPairMap and a Validity map, are each run through
 * it.
 */
package countries

import android.os.Parcel
import android.os.Parcelable
import app.products.model.ProductOwnerDef
import app.products.model.ProductTemplateDef
import app.products.model.Validity
import app.ticket.ZoneType
import app.ticket2.IntPairMap
import app.ticket2.PaymentSchedule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDateTime

// The models' CREATORs are cases of one hub: each case reads back what the model's writeToParcel wrote,
// nested parts and lists included, leaving nothing unread.
@RunWith(RobolectricTestRunner::class)
class ParcelCreatorTest {

    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            // The marker placed after the model's data; reading it back checks that the creator
            // stopped exactly where writeToParcel ended.
            parcel.writeInt(4711)
            // Rewinds to the start, so createFromParcel reads from the first written byte.
            parcel.setDataPosition(0)
            val back = creator.createFromParcel(parcel)
            assertEquals("all written fields read", 4711, parcel.readInt())
            return back
        } finally {
            // Recycled even when an assertion throws.
            parcel.recycle()
        }
    }

    @Test
    fun modelsComeBackThroughTheHub() {
        val countries = CountryList(listOf(CountryCode("+47", "Norge", "NO"), CountryCode("+46", "Sverige", "SE")))
        assertEquals(listOf("NO", "SE"), roundTrip(countries, CountryList.CREATOR).countries.map { it.isoCode })

        // Stored under key 7 of the template's zone map and looked up again by that key below,
        // where its second argument, 2, must come back as quantity.
        val validity = Validity(7, 2, true, LocalDateTime.of(2026, 1, 1, 0, 0), LocalDateTime.of(2026, 12, 31, 0, 0))
        val template = ProductTemplateDef(3, "Periodebillett", "30 dager", ProductOwnerDef(190, "Eier", "", ""),
            ZoneType.ZONE_TO_ZONE, false, false, false, true, true, true, false, true, false, 1, 30, 1, "Sone 1",
            "Alle soner", "", 30, PaymentSchedule(HashMap()), IntPairMap(hashMapOf(1 to 90)), mapOf(7 to validity))
        val back = roundTrip(template, ProductTemplateDef.CREATOR)
        assertEquals(190, back.productOwner.id)
        assertEquals("Sone 1", back.validArea)
        assertEquals(2, back.zoneMap.getValue(7).quantity)
    }
}
