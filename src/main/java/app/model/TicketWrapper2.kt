/*
 * Builds the purchases-list row for a pickup code from the raw code, its optional sale action, its
 * template, passenger profiles, zones and sort key. The valid area is computed once, and the
 * TicketModel getters read these fixed values, turning the code's second-based times into
 * milliseconds. toBundle and the Bundle constructor are a pair: both use the same keys for the raw
 * code, template, sort key, numbered profile sub-bundles and zones, and the price is never stored.
 * Status helpers map the raw PickupStatus to what the screens show.
 */
package app.model

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import app.pickup.PickupStatus
import app.products.model.Price
import app.products.model.ProductTemplateDef
import app.products.model.ProfileTextDef
import app.service.Logger2
import ticket.AreaDescription
import app.ticket.AreaKind
import ticket.TicketValidAreaDetails
import app.ticket4.SortKey
import app.transit.SelectableZone
import app.transit.describeArea
import app.util2.formatRelativeTime
import app.util2.toArrayList
import ticketing.TicketKind
import no.fylkestrafikk.tromsbillett.R

/**
 * The lists are kept as given and are not copied.
 */
class TicketWrapper2(
    override val raw: PickupCode,
    override val pickupInfo: PickupCodeInfo?,
    override val product: ProductTemplateDef,
    override val profiles: List<PickupCodeProfile>,
    override val locations: List<SelectableZone>,
    override val groupSortKey: SortKey,
    override val price: Price?
) : PickupCodeModel {
    /**
     * Built once at construction from the raw code and locations; later changes to raw are not
     * reflected.
     */
    override val validArea =
        TicketValidAreaDetails(raw.zoneType, locations, raw.adjacentZones, raw.validAllZones, raw.numberOfZones, raw.validArea)

    /** Restores an instance written by [toBundle]. */
    @Suppress("UNCHECKED_CAST")
    constructor(bundle: Bundle) : this(
        raw = bundle.getParcelable<PickupCode>(PickupCode.bundleKey()) ?: throw IllegalStateException(),
        pickupInfo = bundle.getParcelable<PickupCodeInfo>(PickupCodeInfo.bundleKey()),
        product = bundle.getParcelable<ProductTemplateDef>(ProductTemplateDef.parcelKey())
            ?: throw IllegalStateException(),
        groupSortKey = SortKey.fromValue(bundle.getInt(SortKey.BUNDLE_KEY)),
        profiles = ArrayList<PickupCodeProfile>().apply {
            // Profiles are stored as numbered sub-bundles, key prefix plus index, counted by
            // "profileLength"; a missing one throws.
            val profileCount = bundle.getInt("profileLength")
            for (index in 0 until profileCount) {
                val profileBundle = bundle.getBundle(PickupCodeProfile.storageKey() + index)
                    ?: throw IllegalStateException()
                // The numeric keys must match those written by the profile's own toBundle; note
                // "4" is read as the second argument.
                val profile = PickupCodeProfile(
                    profileBundle.getInt("0"), profileBundle.getInt("4"), profileBundle.getInt("1"),
                    profileBundle.getInt("2"), profileBundle.getInt("3")
                )
                // The profile text is optional: it is set only when the sub-bundle holds one, and
                // otherwise it is left unset here.
                if (profileBundle.containsKey(ProfileTextDef.storageKey())) {
                    profile.profileText = profileBundle.getParcelable<ProfileTextDef>(ProfileTextDef.storageKey())
                }
                add(profile)
            }
        },
        locations = (bundle.getParcelableArrayList<Parcelable>(SelectableZone.BUNDLE_KEY)
            ?: throw IllegalArgumentException()) as List<SelectableZone>,
        price = null
    )

    /**
     * Status time is held in seconds; for example 1,700,000,000 becomes 1,700,000,000,000 ms.
     */
    fun statusTimeMillis(): Long = raw.statusTime * 1000

    /**
     * The abbreviated flag goes straight to describeArea, together with the VALID_IN kind and the
     * product.
     */
    override fun getAreaDescription(context: Context, abbreviated: Boolean): AreaDescription =
        describeArea(AreaKind.VALID_IN, context, validArea, abbreviated, product)

    /**
     * Locations and price are not compared directly; locations take part only through the valid
     * area.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because the runtime classes are compared, a subclass instance never equals a
        // TicketWrapper2.
        if (javaClass != other?.javaClass) return false
        other as TicketWrapper2
        if (raw != other.raw) return false
        if (pickupInfo != other.pickupInfo) return false
        if (product != other.product) return false
        if (profiles != other.profiles) return false
        if (groupSortKey != other.groupSortKey) return false
        if (validArea != other.validArea) return false
        return true
    }

    /**
     * The name is read from the template on every access.
     */
    override val productName get() = product.name

    override fun getCode(): String = raw.code

    override fun hashCode(): Int {
        var result = raw.hashCode()
        // A missing pickupInfo adds 0 to the hash.
        result = 31 * result + (pickupInfo?.hashCode() ?: 0)
        // The product contributes its id, not its full hash.
        result = 31 * result + product.id
        result = 31 * result + profiles.hashCode()
        result = 31 * result + groupSortKey.hashCode()
        result = 31 * result + validArea.hashCode()
        return result
    }

    override fun isPickupCode() = true

    /**
     * Returns an empty string unless the code is cancelled. Result 0 gives the time only, 1 the
     * "yesterday" text with time, anything else the date as well.
     */
    fun getCancelledText(now: Long, context: Context): String {
        if (raw.status == PickupStatus.CANCELLED) {
            return when (kotlin.jvm.internal.Intrinsics.compare(statusTimeMillis(), now)) {
                0 -> context.getString(R.string.tvt_cancelled) + " " +
                        statusTimeMillis().formatRelativeTime(context, timeOnly = true)
                1 -> context.getString(R.string.tvt_cancelled_yesterday) + " " +
                        statusTimeMillis().formatRelativeTime(context, timeOnly = true)
                else -> context.getString(R.string.tvt_cancelled) + " " +
                        statusTimeMillis().formatRelativeTime(context, withDate = true)
            }
        }
        return ""
    }

    override fun toBundle(): Bundle {
        // Writes exactly what the Bundle constructor reads back. Price is left out, so a restored
        // wrapper always has a null price.
        val bundle = Bundle()
        bundle.putParcelable(PickupCode.bundleKey(), raw)
        // A null pickupInfo writes nothing, and the constructor then reads null.
        pickupInfo?.let { bundle.putParcelable(PickupCodeInfo.bundleKey(), it) }
        bundle.putParcelable(ProductTemplateDef.parcelKey(), product)
        bundle.putInt(SortKey.BUNDLE_KEY, groupSortKey.value)
        // The count tells the constructor how many sub-bundles to read. For example, two profiles
        // give profileLength 2 and sub-bundles under storageKey() plus 0 and plus 1.
        bundle.putInt("profileLength", profiles.size)
        profiles.forEachIndexed { index, profile ->
            bundle.putBundle(PickupCodeProfile.storageKey() + index, profile.toBundle())
        }
        // The locations are copied into an ArrayList for the bundle, and the constructor casts
        // them back to SelectableZone.
        bundle.putParcelableArrayList(SelectableZone.BUNDLE_KEY, locations.toArrayList())
        return bundle
    }

    /**
     * Converted from seconds like statusTimeMillis, so getStartTime also returns milliseconds.
     */
    override val createdAtMillis get() = raw.createdAt * 1000

    /** Statuses other than the four known ones are shown as created. */
    fun displayStatus(): PickupStatus = when (val status = raw.status) {
        PickupStatus.CANCELLED, PickupStatus.DELIVERED, PickupStatus.ACTIVATED, PickupStatus.EXPIRED -> status
        else -> PickupStatus.CREATED
    }

    /**
     * The shown id is the raw code's id, formatted by TicketModel.formatId.
     */
    override val displayId get() = TicketModel.formatId(raw.id)

    /**
     * The now argument is not used; activation depends on the product and on pickup info being
     * active and valid.
     */
    fun isActivatable(now: Long): Boolean {
        // Both template checks must pass before the sale action is looked at, and a null
        // pickupInfo makes the result false.
        if (product.isPickupCodeProduct() && product.canActivate) {
            val info = pickupInfo
            if (info != null && info.isActive && info.isValid()) {
                return true
            }
        }
        return false
    }

    /**
     * As TicketWrapper.canRefund, from what a pickup code holds: its product is refundable and valid
     * now, and its action (pickupInfo) is a round trip valid now. The now argument is not used.
     */
    fun canBeRefunded(now: Long): Boolean {
        // A code with no sale action can never be refunded.
        val info = pickupInfo ?: return false
        return product.isValidNow && product.isRefundable && info.isRoundTrip && info.isValidNow()
    }

    override val ticketId get() = raw.id

    override val reference get() = raw.reference

    override fun isZoneBased() = true

    /**
     * A profile with no text logs a warning and yields an empty entry, so the summary may hold ",
     * , ".
     */
    override fun getProfileSummary(): String = profiles.joinToString(", ") { profile ->
        val profileText = profile.profileText
        // When a text is present, the entry is the count, a space, and getText(count, false). For
        // example, a count of 2 gives "2 " followed by that text.
        if (profileText == null) {
            Logger2.w(PickupCodeProfile.TAG, "ProfileText is null. Cannot create profile string.")
            ""
        } else {
            "${profile.count} ${profileText.getText(profile.count, false)}"
        }
    }

    // TicketModel, as the purchases list reads a row.
    override fun getPriceInfo(): TicketValidAreaDetails = validArea
    /**
     * Null when the code has no sale action.
     */
    override fun getActionDef(): ActionDef? = pickupInfo
    override fun getSuggestionPrice(): Price? = price
    override fun getTicketName(): String = productName
    override fun getSubtitle(): String = getProfileSummary()
    override fun getKind(): TicketKind = TicketKind.PICKUP_CODE
    /**
     * The raw code serves as the profile holder that tells rows apart.
     */
    override fun getProfileHolder(): ProfileIdHolder = raw
    /** A code not yet picked up or used can still be shared or cancelled. */
    override fun isActive(): Boolean = displayStatus() == PickupStatus.CREATED || displayStatus() == PickupStatus.DELIVERED
    /**
     * The start is the creation time and the end is the status time, both in milliseconds.
     */
    override fun getStartTime(): Long = createdAtMillis
    override fun getEndTime(): Long = statusTimeMillis()
    override fun getEntries(): List<*> = profiles
    override fun getItems(): List<*> = locations
    override fun getProductTemplate(): ProductTemplateDef = product
    override fun getDescription(): String = product.desc
    /**
     * Reads the raw status directly rather than displayStatus; both agree for EXPIRED.
     */
    override fun isExpired(): Boolean = raw.status == PickupStatus.EXPIRED
    /**
     * Pickup codes carry no owner name.
     */
    override fun getOwnerName(): String? = null

    companion object {
        @JvmField
        val TAG: String = TicketWrapper::class.java.name

        /** The key a pickup code's bundle travels under in an intent (the pickup-code screen's). */
        fun bundleKey(): String = TicketWrapper2::class.java.name

        /** The same key, as ViewPickupCodeIntents reads it. */
        fun getExtraKey(): String = bundleKey()
    }
}
