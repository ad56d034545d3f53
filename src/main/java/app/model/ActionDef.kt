package app.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import app.fragment.support.formatDateTime
import app.fragment.support.isMidnight
import app.favorites.FavoriteLinesCallback
import app.parcel2.ParcelableCreator
import app.transit.EnumCompanion
import app.util.PdfBitmapRenderer
import app.products.model.SeatSelection
import app.ticket.ZoneType
import app.model.TicketLevel
import java.time.LocalDateTime
import java.util.Objects
import no.fylkestrafikk.tromsbillett.R

class ActionDef(
    private val timestamp: Long,
    @JvmField val action: Int,
    @JvmField val isRoundTrip: Boolean,
    @JvmField val isReturnTrip: Boolean,
    @JvmField val isTransferable: Boolean,
    @JvmField val level: TicketLevel,
    private val zoneType: ZoneType,
    private val minCount: Int,
    private val maxCount: Int,
    private val name: String,
    private val description: String,
    private val ticketMachineInfo: String,
    private val iconBase64: String,
    private val productType: Int,
    private val durationMinutes: Int,
    private val isPersonal: Boolean,
    override val isDiscountable: Boolean,
    override val isReservable: Boolean,
    override val isMandatory: Boolean,
    private val modules: SeatSelection,
    private val transportSubModes: List<String>,
    private val isVisible: Boolean,
    @JvmField val priority: Int,
    @JvmField val validFrom: LocalDateTime?,
    @JvmField val validUntil: LocalDateTime?,
    private val note: String?,
) : FavoriteLinesCallback, Parcelable {

    /** The end of sale under TicketFilter's name. */
    @JvmField val validTo: LocalDateTime? = validUntil

    /**
     * Mandatory, reservable or radius-zoned actions count as special.
     */
    override fun isSpecial(): Boolean =
        isMandatory || zoneType == ZoneType.RADIUS || isReservable

    override fun getAction(): Int = action
    override fun getModules(): SeatSelection = modules
    override fun getPriority(): Int = priority
    override fun getDurationMinutes(): Int = durationMinutes
    /**
     * True only when product type and duration in minutes hold the same number.
     */
    override fun isProductTypeMatch(): Boolean = productType == durationMinutes
    /**
     * A not-yet-on-sale or no-longer-on-sale prefix comes before the description; within the
     * window only the description is returned.
     */
    fun buildDescription(cx: Context): StringBuilder {
        val b = StringBuilder()
        val now = now()
        // Time is shown only when the boundary is not at midnight, so midnight boundaries print as
        // a date alone.
        if (validFrom != null && now.isBefore(validFrom)) {
            b.append(
                cx.getString(
                    R.string
                        .action_prefix_before_sale, formatDateTime(
                        validFrom, cx, !validFrom.isMidnight
                    )
                )
            )
        } else if (validUntil != null && now.isAfter(validUntil)) {
            b.append(
                cx.getString(
                    R.string
                        .action_prefix_after_sale,
                    formatDateTime(validUntil, cx, !validUntil.isMidnight)
                )
            )
        }
        b.append(description)
        return b
    }

    fun getIconBitmap(desiredWidth: Int): Bitmap? {
        try {
            if (isBlankOrNull(iconBase64)) return null
            val renderer = PdfBitmapRenderer.instance
            // A null render result returns null without touching pixels.
            val bm = renderer.renderPdfToBitmap(iconBase64, desiredWidth, null, false)
                ?: return null
            // Pixel count is width times height, for example 48 by 48 gives 2304 entries.
            val sz = bm.height * bm.width
            val pixels = IntArray(sz)
            bm.getPixels(pixels, 0, bm.width, 0, 0, bm.width, bm.height)
            val srcC = Color.rgb(0x75, 0x75, 0x75)
            // white becomes transparent, the grey tint becomes black
            for (i in 0..<sz) {
                // Only exact matches are remapped; anti-aliased edge pixels keep their colour.
                when (pixels[i]) {
                    -0x1 -> pixels[i] = 0x0

                    srcC -> pixels[i] = -0x1000000
                }
            }
            bm.setPixels(pixels, 0, bm.width, 0, 0, bm.width, bm.height)
            return bm
        } catch (ex: Exception) {
            LOGGER.log(TAG, "Reading PDF-icon failed", ex)
            return null
        }
    }

    /**
     * Both bounds are inclusive; a null bound leaves that side open.
     */
    fun isValidNow(): Boolean {
        val now = now()
        return (validFrom == null || !now.isBefore(validFrom))
            && (validUntil == null || !now.isAfter(validUntil))
    }

    /**
     * Identity is the action number alone, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as ActionDef

        return action == other.action
    }

    override fun getProductType(): Int = productType
    override fun getName(): String = name
    override fun hashCode(): Int = Objects.hash(action)
    override fun isCompatible(): Boolean = isRadiusSearch(this)
    override fun getTransportSubModes(): List<String> = transportSubModes
    override fun getTicketMachineInfo(): String = ticketMachineInfo
    override val validityDays: Int?
        get() = findMatchingCode(this)
    override val isVisibleInApp: Boolean
        get() = isVisible
    override fun getZoneType(): ZoneType = zoneType
    override fun getMaxCount(): Int = maxCount
    override fun describeContents(): Int = 0
    /**
     * Booleans are written as 1 or 0 and enums by name; fromParcel reads the same order, so adding
     * a field means changing both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(timestamp)
        dest.writeInt(action)
        dest.writeInt(if (isRoundTrip) 1 else 0)
        dest.writeInt(if (isReturnTrip) 1 else 0)
        dest.writeInt(if (isTransferable) 1 else 0)
        dest.writeString(level.name)
        dest.writeString(zoneType.name)
        dest.writeInt(minCount)
        dest.writeInt(maxCount)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(ticketMachineInfo)
        dest.writeString(iconBase64)
        dest.writeInt(productType)
        dest.writeInt(durationMinutes)
        dest.writeInt(if (isPersonal) 1 else 0)
        dest.writeInt(if (isDiscountable) 1 else 0)
        dest.writeInt(if (isReservable) 1 else 0)
        dest.writeInt(if (isMandatory) 1 else 0)
        modules.writeToParcel(dest, flags)
        dest.writeStringList(transportSubModes)
        dest.writeInt(if (isVisible) 1 else 0)
        dest.writeInt(priority)
        dest.writeSerializable(validFrom)
        dest.writeSerializable(validUntil)
        dest.writeString(note)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelableCreator { parcel -> fromParcel(parcel) }
        val COMPANION_HELPER = EnumCompanion(level())
        val TAG: String = ActionDef::class.java.name
        /**
         * Strings other than the last note are required; a null among them throws here.
         */
        fun fromParcel(src: Parcel): ActionDef = ActionDef(
            src.readLong(), src.readInt(), src.readInt() == 1, src.readInt() == 1,
            src.readInt() == 1,
            COMPANION_HELPER.fromName(src), enumFromName(ZoneType.entries, src),
            src.readInt(), src.readInt(), src.readString()!!, src.readString()!!,
            src.readString()!!, src.readString()!!, src.readInt(), src.readInt(),
            src.readInt() == 1, src.readInt() == 1, src.readInt() == 1, src.readInt() == 1,
            SeatSelection.Companion.fromParcel(src), src.createStringArrayList()!!,
            src.readInt() == 1, src.readInt(),
            src.readSerializable() as LocalDateTime?,
            src.readSerializable() as LocalDateTime?, src.readString()
        )
    }
}
