package app.products.model

import android.os.Parcel
import android.os.Parcelable
import countries.ParcelCreator
import app.model.TicketWrapper
import app.ticket2.DateTimeUtils
import app.ticket2.IntPairMap
import app.ticket2.PaymentSchedule
import app.ticket2.SpecifiedDateTimes
import app.ticket2.ValidPeriods
import app.ticket.ZoneType
import java.time.LocalDateTime

/** A template for products of a certain type. */
class ProductTemplateDef(
  /** The ID of the product template. */
  @JvmField val id: Int,
  name: String,
  /** A description of the product template. */
  val desc: String,
  /** The owner of the product template. */
  @JvmField val productOwner: ProductOwnerDef,
  /** The type of zones made available by this product. */
  val ticketZoneType: ZoneType,
  /** Product is personal. */
  val isPersonal: Boolean,
  /** Product is purchased for a group. */
  val isGroup: Boolean,
  /** Product is seasonal. */
  val isSeasonal: Boolean,
  /** Product is enabled. */
  val isEnabled: Boolean,
  /** Can be purchased. */
  val isPurchasable: Boolean,
  /** Can be refunded. */
  val isRefundable: Boolean,
  /** Can be renewed. */
  val isRenewable: Boolean,
  /** Can be cancelled. */
  val isCancellable: Boolean,
  /** Has fixed price. */
  val isFixedPrice: Boolean,
  /** The number of zones. */
  val zoneCount: Int,
  /** The number of days ahead for which the products can be valid. */
  val validDays: Int,
  /** The number of tickets. */
  val ticketCount: Int,
  /** The text to display for a valid ticket. */
  val validTicketDesc: String,
  /** The text to display when all zones are valid. */
  val allZonesDesc: String,
  /** The text to display on the confirmation dialog. */
  val confirmText: String,
  /** The validity of the confirmation. */
  val confirmValidity: Int,
  /** The periods this product is valid for. */
  val validPeriods: ValidPeriods,
  /** The validity period per zone. */
  val validMinutesPerZone: IntPairMap,
  /** The validity per product ID. */
  @JvmField val zoneMap: Map<Int, Validity>,
) : Parcelable {

  /** An additional ticket may be bought to go with a valid one (product_templates.allow_additional_ticket). */
  @JvmField var additionalAllowed: Boolean = false

  /** The name of the product template without the product owner's name. */
  val baseName = name

  /**
   * The template's valid-area text (its valid-ticket description), as the area details of a
   * pickup code made from the template carry it.
   */
  @JvmField val validArea: String = validTicketDesc

  /** True if the product can be purchased and is valid now. */
  val isValidNow: Boolean
    get() {
      // A non-purchasable template is never valid, and the period search is skipped for it.
      if (!isPurchasable) return false
      val now = LocalDateTime.now()
      // Looks for a valid time between now and validDays ahead; with validDays 3 at 10:00 Monday
      // the window ends 10:00 Thursday.
      return withPeriod(now, now.plusDays(validDays.toLong())).findNextValidTime(now) != null && validPeriods.isActive()
    }

  /** The name followed by the product owner's name, except for owner 190. */
  val name get() = baseName + if (190 == productOwner.ownerId) "" else " " + productOwner.name

  /** Returns the latest start of validity among the selected products, or now if that is earlier. */
  fun latestValidUntil(productIds: Collection<Int>? = null): LocalDateTime {
    // A null productIds selects every product in zoneMap; an empty collection selects none and so
    // yields now.
    val q = productIds ?: zoneMap.keys
    val now = DateTimeUtils.now()
    // Only a validFrom in the future is returned; an earlier maximum falls back to now, so the
    // result is never before now.
    return zoneMap.values.filter { q.contains(it.productId) }.mapNotNull { it.validFrom }.maxByOrNull { DateTimeUtils.toEpochMillis(it) }?.takeIf { it.isAfter(now) } ?: now
  }

  /** Returns the soonest time any selected product expires, at most [validDays] from now. */
  fun earliestExpiry(productIds: Collection<Int>? = null): LocalDateTime {
    // Selection works as in latestValidUntil: null means all products, empty means none.
    val q = productIds ?: zoneMap.keys
    // The cap is validDays from now; a validTo later than that is ignored.
    var earliest = DateTimeUtils.now().plusDays(validDays.toLong())
    // Only the earliest validTo is compared, so an earlier expiry replaces the cap and a later one
    // leaves it.
    zoneMap.values.filter { q.contains(it.productId) }.mapNotNull { it.validTo }.minByOrNull { DateTimeUtils.toEpochMillis(it) }?.let {
      if (it.isBefore(earliest)) {
        earliest = it
      }
    }
    return earliest
  }

  /** Creates the valid date/times for the given ticket. */
  fun createOffer(ticket: TicketWrapper): SpecifiedDateTimes {
    val productIds = ticket.profiles.map { it.productId }
    val latestValidUntil = latestValidUntil(productIds)
    // The expiry comes from the ticket's own template, which may differ from this one.
    val earliestExpiry = ticket.productTemplate.earliestExpiry(productIds)
    // The raw start time is in seconds, hence the multiplication by 1000; a start later than the
    // expiry is clamped to the expiry.
    val startDate = DateTimeUtils.fromEpochMillis(ticket.raw.startTime * 1000).takeIf { it <= earliestExpiry } ?: earliestExpiry
    return SpecifiedDateTimes(id, validPeriods, latestValidUntil, startDate)
  }

  /** Creates the valid date/times for the specified range. */
  fun withPeriod(fromDate: LocalDateTime?, latestStartDate: LocalDateTime) = SpecifiedDateTimes(id, validPeriods, fromDate ?: DateTimeUtils.now(), latestStartDate)

  override fun describeContents() = 0

  /**
   * Identity is the template ID alone, consistent with hashCode.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as ProductTemplateDef
    return id == other.id
  }

  override fun hashCode() = id

  override fun toString() = "ProductTemplateDef(id=$id, name='$baseName')"

  /**
   * Write order must match the parcel creator; booleans are written as 1 or 0 and the zone type by
   * its enum name.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(id)
    out.writeString(baseName)
    out.writeString(desc)
    // The owner is written inline rather than as a parcelable, so the reader must read its fields
    // in place.
    productOwner.writeToParcel(out, flags)
    out.writeString(ticketZoneType.name)
    out.writeInt(if (isPersonal) 1 else 0)
    out.writeInt(if (isGroup) 1 else 0)
    out.writeInt(if (isSeasonal) 1 else 0)
    out.writeInt(if (isEnabled) 1 else 0)
    out.writeInt(if (isPurchasable) 1 else 0)
    out.writeInt(if (isRefundable) 1 else 0)
    out.writeInt(if (isRenewable) 1 else 0)
    out.writeInt(if (isCancellable) 1 else 0)
    out.writeInt(if (isFixedPrice) 1 else 0)
    out.writeInt(zoneCount)
    out.writeInt(validDays)
    out.writeInt(ticketCount)
    out.writeString(validTicketDesc)
    out.writeString(allZonesDesc)
    out.writeString(confirmText)
    out.writeInt(confirmValidity)
    validPeriods.writeToParcel(out, flags)
    validMinutesPerZone.writeToParcel(out, flags)
    // The map size precedes the entries so the reader knows how many product ID and validity pairs
    // follow.
    out.writeInt(zoneMap.size)
    zoneMap.forEach { (productId, dto) ->
      out.writeInt(productId)
      dto.writeToParcel(out, flags)
    }
  }

  companion object {

    internal val TAG = ProductTemplateDef::class.java.name
    @Suppress("UNCHECKED_CAST")
    @JvmField val CREATOR = ParcelCreator(7) as Parcelable.Creator<ProductTemplateDef>

    /** The bundle key a ticket's template is kept under. */
    @JvmField val SERIALIZER = BundleKey(ProductTemplateDef::class.java.name)
  }

  /** A bundle key (TicketWrapper's ProductTemplateDef.SERIALIZER.key()). */
  class BundleKey(private val name: String) {
    fun key(): String = name
  }
}
