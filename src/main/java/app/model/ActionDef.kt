/*
 * Describes one purchasable ticket action and exposes it to the favorites, purchase-screen and
 * parcel code. The constructor fields hold all the data, and the interface getters, validTo,
 * productOwnerId and link only map those fields to other names. As a result one value can appear
 * under several getters: durationMinutes is also the maximum zone count, and priority is also the
 * product owner. The same field order appears in four places: the constructor, writeToParcel with
 * fromParcel, bindTo with INSERT_SQL, and fromCursor. A field that is added or moved must change
 * in all four. Sale-window checks compare now() with validFrom and validUntil.
 */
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
import android.database.Cursor
import androidx.sqlite.db.SupportSQLiteStatement
import java.time.Instant
import java.time.ZoneId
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
    val isPersonal: Boolean,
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
) : FavoriteLinesCallback, ButtonActionItem, Parcelable {

    /** The end of sale under TicketFilter's name. */
    @JvmField val validTo: LocalDateTime? = validUntil

    /** The product owner (the actions table's product_owner), under the purchase requests' name. */
    @JvmField val productOwnerId: Int = priority

    /** The web page of an action sold outside the app (the JSON's "url"), as the option sheet reads it. */
    val link: String? get() = note

    /** The description, as the option sheet reads it (the property itself is private). */
    fun descriptionText(): String = description

    /**
     * Returns true when the action is mandatory, is reservable or uses radius zones.
     * hasZoneSelection returns this same value, so changing it here changes both.
     */
    override fun isSpecial(): Boolean =
        isMandatory || zoneType == ZoneType.RADIUS || isReservable

    override fun getAction(): Int = action
    override fun getModules(): SeatSelection = modules
    override fun getPriority(): Int = priority
    override fun getDurationMinutes(): Int = durationMinutes
    /**
     * Compares the two fields that getMinNumberOfZones and getMaxNumberOfZones return, so it
     * always agrees with hasFixedZoneCount.
     */
    override fun isProductTypeMatch(): Boolean = productType == durationMinutes
    /**
     * Adds a notice before the description when now() is outside the sale window. A before-sale
     * text with validFrom is used when the window has not opened, otherwise an after-sale text
     * with validUntil when it has closed. Inside the window, or with null bounds, only the
     * description is returned. The before-sale case is checked first. The StringBuilder is
     * returned so callers can append more.
     */
    fun buildDescription(cx: Context): StringBuilder {
        val b = StringBuilder()
        val now = now()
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

    /**
     * Renders the base64 PDF icon at desiredWidth and recolours it pixel by pixel. It returns null
     * when isBlankOrNull(iconBase64) holds or the renderer returns null. Any exception during
     * rendering or recolouring is logged under TAG and also gives null.
     */
    fun getIconBitmap(desiredWidth: Int): Bitmap? {
        try {
            if (isBlankOrNull(iconBase64)) return null
            val renderer = PdfBitmapRenderer.instance
            val bm = renderer.renderPdfToBitmap(iconBase64, desiredWidth, null, false)
                ?: return null
            // Allocates one Int per pixel. Pixels are read and written back with stride bm.width,
            // so row r starts at index r * width.
            val sz = bm.height * bm.width
            val pixels = IntArray(sz)
            bm.getPixels(pixels, 0, bm.width, 0, 0, bm.width, bm.height)
            val srcC = Color.rgb(0x75, 0x75, 0x75)
            // white becomes transparent, the grey tint becomes black
            for (i in 0..<sz) {
                // Only exact matches change. Any other colour, including shades close to the grey,
                // is written back unchanged.
                when (pixels[i]) {
                    -0x1 -> pixels[i] = 0x0

                    srcC -> pixels[i] = -0x1000000
                }
            }
            // Writes back into the same bitmap. If that bitmap is immutable, setPixels throws and
            // the catch below turns the error into a null result.
            bm.setPixels(pixels, 0, bm.width, 0, 0, bm.width, bm.height)
            return bm
        } catch (ex: Exception) {
            LOGGER.log(TAG, "Reading PDF-icon failed", ex)
            return null
        }
    }

    /**
     * Both bounds are inclusive, so a validUntil equal to now() still counts as valid. A null
     * bound leaves that side open, so with both bounds null the action is always valid here.
     */
    fun isValidNow(): Boolean {
        val now = now()
        return (validFrom == null || !now.isBefore(validFrom))
            && (validUntil == null || !now.isAfter(validUntil))
    }

    /**
     * Equality uses the action id alone. Two definitions with the same action but different names,
     * dates or flags compare equal, and hashCode also hashes only action.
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
    /**
     * Computed by findMatchingCode on every read rather than stored. getOptionalId returns the
     * same value.
     */
    override val validityDays: Int?
        get() = findMatchingCode(this)
    override val isVisibleInApp: Boolean
        get() = isVisible
    override fun getZoneType(): ZoneType = zoneType
    override fun getMaxCount(): Int = maxCount

    // ButtonActionItem: the purchase screens' view of an action (NewPurchaseDetails.action,
    // DistanceRequest), under the names ButtonAction gives the same backend fields (ActionDefJson).
    override fun getActionId(): Int = action
    /**
     * The zone bounds reuse other fields: the maximum is durationMinutes and the minimum is
     * productType. For example, productType 1 and durationMinutes 3 give one to three zones, and
     * hasFixedZoneCount is false.
     */
    override fun getMaxNumberOfZones(): Int = durationMinutes
    override fun getMinNumberOfZones(): Int = productType
    override fun getMaxPassengers(): Int = maxCount
    override fun getOptionalId(): Int? = findMatchingCode(this)
    override fun getProductOwnerId(): Int = priority
    override fun hasFixedZoneCount(): Boolean = getMinNumberOfZones() == getMaxNumberOfZones()
    override fun hasZoneSelection(): Boolean = isSpecial()
    override fun isDisplayStopsTabInRouteCard(): Boolean = isDiscountable
    override fun isDisplayZoneTabInRouteCard(): Boolean = isReservable
    override fun isFilterDestinations(): Boolean = isVisible
    override fun isValid(): Boolean = isCompatible()
    override fun isZoneStepper(): Boolean = isMandatory
    override fun describeContents(): Int = 0
    /**
     * Writes in constructor order, booleans as 1/0 ints and enums by name. The two dates go
     * through Java serialization and may be null. fromParcel reads this exact sequence back.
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
        // SeatSelection writes its own block into the middle of this stream, so
        // SeatSelection.Companion.fromParcel must read it from this same position.
        modules.writeToParcel(dest, flags)
        dest.writeStringList(transportSubModes)
        dest.writeInt(if (isVisible) 1 else 0)
        dest.writeInt(priority)
        dest.writeSerializable(validFrom)
        dest.writeSerializable(validUntil)
        // note is the one field that bindTo does not bind. A definition rebuilt by fromCursor
        // therefore has a null note, and so a null link.
        dest.writeString(note)
    }

    /**
     * Binds this definition to the actions table's insert statement (ActionDef.INSERT_SQL): the
     * columns in table order, modules and transport sub-modes comma-separated, the sale dates in
     * epoch seconds (NULL when open).
     */
    fun bindTo(statement: SupportSQLiteStatement) {
        // Binds index 1 to _id, which INSERT_SQL wraps in nullif(?, 0). A timestamp of 0 inserts
        // NULL so SQLite assigns a new row id; any other value replaces the row with that id.
        statement.bindLong(1, timestamp)
        statement.bindLong(2, action.toLong())
        statement.bindLong(3, if (isRoundTrip) 1 else 0)
        statement.bindLong(4, if (isReturnTrip) 1 else 0)
        statement.bindLong(5, if (isTransferable) 1 else 0)
        // Enums are stored by their numeric codes (level.level, zoneType.code), unlike the parcel,
        // which writes their names. fromCursor maps the codes back.
        statement.bindLong(6, level.level.toLong())
        statement.bindLong(7, zoneType.code.toLong())
        statement.bindLong(8, minCount.toLong())
        statement.bindLong(9, maxCount.toLong())
        statement.bindString(10, name)
        statement.bindString(11, description)
        statement.bindString(12, ticketMachineInfo)
        statement.bindString(13, iconBase64)
        statement.bindLong(14, productType.toLong())
        statement.bindLong(15, durationMinutes.toLong())
        statement.bindLong(16, if (isPersonal) 1 else 0)
        statement.bindLong(17, if (isDiscountable) 1 else 0)
        statement.bindLong(18, if (isReservable) 1 else 0)
        statement.bindLong(19, if (isMandatory) 1 else 0)
        // Lists are stored as comma-joined text: modules [3, 7] become "3,7" and an empty list
        // becomes "". fromCursor splits this text and drops empty pieces.
        statement.bindString(20, modules.items.joinToString(","))
        statement.bindString(21, transportSubModes.joinToString(","))
        statement.bindLong(22, if (isVisible) 1 else 0)
        statement.bindLong(23, priority.toLong())
        // Sale dates become epoch seconds in the device's default time zone, dropping sub-second
        // parts. fromCursor converts back with the default zone, so the wall-clock time survives
        // the round trip only while that zone stays the same.
        validFrom?.let { statement.bindLong(24, it.atZone(ZoneId.systemDefault()).toEpochSecond()) } ?: statement.bindNull(24)
        validUntil?.let { statement.bindLong(25, it.atZone(ZoneId.systemDefault()).toEpochSecond()) } ?: statement.bindNull(25)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelableCreator { parcel -> fromParcel(parcel) }
        /**
         * Its key() names the ActionDef entry in TicketWrapper bundles, and its fromName reads the
         * level in fromParcel.
         */
        val COMPANION_HELPER = EnumCompanion(level())
        val TAG: String = ActionDef::class.java.name

        /** The insert of the actions table, its columns in ActionDef.bindTo's order. */
        const val INSERT_SQL: String = "INSERT OR REPLACE INTO `actions` (`_id`,`id`,`allow_normal_purchase`,`allow_pickup_code_purchase`,`allow_third_part_purchase`,`level`,`zone_type`,`max_ticket_count`,`max_passengers`,`name`,`description`,`ticket_machine_info`,`icon_base64`,`min_number_of_zones`,`max_number_of_zones`,`child_free_weekend`,`display_stops_tab`,`display_zones_tab`,`zone_stepper`,`modules`,`transport_sub_mode`,`filter_destinations`,`product_owner`,`sale_from_date`,`sale_to_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        /** A row of the actions table (as ActionDef.bindTo writes it). */
        @JvmStatic
        fun fromCursor(c: Cursor): ActionDef {
            // Each helper looks its column up by name, so the column order in the query does not
            // matter. getColumnIndexOrThrow throws IllegalArgumentException for an absent column.
            fun long(column: String) = c.getLong(c.getColumnIndexOrThrow(column))
            fun int(column: String) = c.getInt(c.getColumnIndexOrThrow(column))
            fun flag(column: String) = int(column) != 0
            // A NULL text column reads as an empty string, so the non-null String fields never
            // receive null from a row.
            fun text(column: String) = c.getString(c.getColumnIndexOrThrow(column)) ?: ""
            // A NULL date column gives a null, that is open, sale bound.
            fun date(column: String): LocalDateTime? = c.getColumnIndexOrThrow(column).let { i ->
                if (c.isNull(i)) null else LocalDateTime.ofInstant(Instant.ofEpochSecond(c.getLong(i)), ZoneId.systemDefault())
            }
            // The first call throws NoSuchElementException when no TicketLevel has the stored
            // number. An unknown zone_type code, where ZoneType.fromCode returns null, falls back
            // to the first ZoneType entry.
            val level = int("level")
            return ActionDef(
                long("_id"), int("id"), flag("allow_normal_purchase"), flag("allow_pickup_code_purchase"),
                flag("allow_third_part_purchase"), TicketLevel.values().first { it.level == level },
                ZoneType.fromCode(int("zone_type")) ?: ZoneType.values().first(), int("max_ticket_count"), int("max_passengers"),
                text("name"), text("description"), text("ticket_machine_info"), text("icon_base64"),
                int("min_number_of_zones"), int("max_number_of_zones"), flag("child_free_weekend"),
                flag("display_stops_tab"), flag("display_zones_tab"), flag("zone_stepper"),
                SeatSelection(text("modules").split(",").filter { it.isNotEmpty() }.map { it.toInt() }),
                text("transport_sub_mode").split(",").filter { it.isNotEmpty() }, flag("filter_destinations"),
                int("product_owner"), date("sale_from_date"), date("sale_to_date"), null,
            )
        }
        /**
         * Reads the fields in writeToParcel's exact order. Each !! throws if a string that was
         * written as non-null comes back null.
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
