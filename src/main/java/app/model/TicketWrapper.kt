/*
 * Combines a stored ticket with its action, product template, passenger profiles and chosen
 * locations for the ticket screens. It derives ticket state from the raw ticket's timestamps,
 * which are in seconds. Both constructors build priceInfo from the same raw ticket fields and
 * locations. getStatus, isExpired, canRefund, hasProfilesToConfirm and isPendingNotInvalid all
 * rely on computeStatus. computeStatus in turn uses getPurchaseMillis and getExpiryMillis, which
 * read the active carnet consumption for carnet tickets. toBundle and the companion's read helpers
 * must use the same keys.
 */
package app.model

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import app.model.status.TicketStatus
import app.model.status.TicketValidity
import app.ticket2.Bundleable
import app.ticket4.SortKey
import app.products.model.Price
import app.products.model.ProductTemplateDef
import app.products.model.ProfileTextDef
import app.transit.SelectableStop
import app.ticket4.fromInt
import ticket.TicketValidAreaDetails

open class TicketWrapper : TicketDetails, Bundleable {

    @JvmField val raw: Ticket
    @JvmField val actionDef: ActionDef?
    @JvmField val productTemplate: ProductTemplateDef
    @JvmField val profiles: List<TicketProfile>
    @JvmField val locations: List<Parcelable>
    @JvmField val groupSortKey: SortKey
    private val priceInfo: TicketValidAreaDetails
    @JvmField val suggestionPrice: Price?

    constructor(
        raw: Ticket, actionDef: ActionDef?, productTemplate: ProductTemplateDef,
        profiles: List<TicketProfile>, locations: List<Parcelable>,
        groupSortKey: SortKey, priceInfo: Price?,
    ) {
        this.raw = raw
        this.actionDef = actionDef
        this.productTemplate = productTemplate
        this.profiles = profiles
        this.locations = locations
        this.groupSortKey = groupSortKey
        // The constructor parameter named priceInfo is the suggestion price. The priceInfo field
        // is built next from the ticket instead.
        this.suggestionPrice = priceInfo
        this.priceInfo = TicketValidAreaDetails(
            raw.zoneType, locations, raw.isAdjacentZones, raw
                .isValidAllZones, raw.numberOfZones, raw.validArea
        )
    }

    /**
     * Rebuilds a wrapper from toBundle's output. A missing ticket, product template, location list
     * or numbered profile bundle throws, while the action and the suggestion price may be absent.
     */
    constructor(bundle: Bundle) {
        this.raw = readTicket(bundle)
        this.actionDef = readActionDef(bundle)
        this.productTemplate = readProductTemplate(bundle)
        this.profiles = readProfiles(bundle)
        this.locations = readLocations(bundle)
        this.groupSortKey = readGroupSortKey(bundle)
        this.suggestionPrice = readSuggestionPrice(bundle)
        priceInfo = TicketValidAreaDetails(
            raw.zoneType, locations, raw.isAdjacentZones,
            raw.isValidAllZones, raw.numberOfZones, raw.validArea
        )
    }

    override fun getProductTemplate(): ProductTemplateDef = productTemplate

    override fun getActionDef(): ActionDef? = actionDef
    override fun getSuggestionPrice(): Price? = suggestionPrice
    override fun getPriceInfo(): TicketValidAreaDetails = priceInfo
    override fun getValidAreaText(cx: Context, compact: Boolean): ValidAreaText =
        ValidAreaText.create(ValidAreaPrefix.VALID_IN, cx, priceInfo, compact, productTemplate)

    override fun getProductName(): String {
        return productTemplate.getName()
    }

    override fun getGroupSortKey(): SortKey = groupSortKey
    override fun getProfiles(): List<TicketProfile> = profiles
    /**
     * Cases are tried in order and the first match wins, so a cancelled ticket is CANCELLED even
     * if it is also refunded. now is in milliseconds and raw times are scaled by 1000, but the
     * cancellation check reads the system clock instead. Example: purchase at 1000 s, expiry at
     * 5000 s, a non-zero confirmDeadline and no pending reason. At now = 2,000,000 the status is
     * VALID; at 6,000,000 it is EXPIRED.
     */
    fun computeStatus(now: Long): TicketStatus = when {
        isCancelledByTime ->
            TicketStatus.CANCELLED

        raw.reconstructedFlag != 0L ->
            TicketStatus.RECONSTRUCTED

        getPurchaseMillis() > now || raw.isRefunded -> TicketStatus.PENDING
        // A ticket with a zero confirmDeadline is UNCONFIRMED as long as its expiry is not past.
        raw.confirmDeadline * 1000 == 0L && getExpiryMillis() >= now ->
            TicketStatus.UNCONFIRMED

        raw.pendingReason != null ->
            TicketStatus.TEMPORARILY_INVALID

        // A zero expiry counts as VALID for non-carnet tickets. A carnet with no active
        // consumption has purchase and expiry of 0, so it reaches EXPIRED.
        getPurchaseMillis() <= now &&
                (getExpiryMillis() >= now ||
                        (getExpiryMillis() == 0L && !raw.isCarnet)) ->
            TicketStatus.VALID

        else -> TicketStatus.EXPIRED
    }

    fun getStatus(now: Long): TicketValidity = computeStatus(now).toStatus()
    /**
     * Uses System.currentTimeMillis, unlike the methods that take now.
     */
    override fun isExpired(): Boolean = computeStatus(System.currentTimeMillis()) == TicketStatus.EXPIRED
    /**
     * A refund needs a template that is currently valid and refundable, plus a round-trip action
     * whose sale window is open. If those hold, an INVALID ticket is refundable outright. A VALID
     * ticket is refundable only inside the last refundWindow minutes before expiry: with
     * refundWindow 30 and expiry at 12:00, from just after 11:30.
     */
    fun canRefund(now: Long): Boolean = when {
        !productTemplate.isValidNow() ||
                actionDef == null ||
                !actionDef.isRoundTrip ||
                !actionDef.isValidNow() ||
                !productTemplate.isRefundable ->
            false

        getStatus(now) == TicketValidity.INVALID ->
            true

        getStatus(now) == TicketValidity.VALID &&
                getExpiryMillis() - productTemplate.refundWindow * 60 * 1000 < now -> true

        else -> false
    }

    /**
     * cancelledAt is in seconds, and 0 or less means not cancelled. A future cancellation time
     * does not count until it has passed.
     */
    val isCancelledByTime: Boolean
        get() {
            val now = System.currentTimeMillis()
            val cancel = raw.cancelledAt

            return cancel > 0 && cancel * 1000 <= now
        }

    /**
     * True only for a non-carnet PENDING ticket with a cancellable template, and only when the
     * offer built by createOffer(this) lists at least one profile.
     */
    fun hasProfilesToConfirm(now: Long): Boolean =
        (computeStatus(now) == TicketStatus.PENDING && !raw.isCarnet && productTemplate.isCancellable
                && productTemplate.createOffer(this).getProfiles().isNotEmpty())

    fun isPendingNotInvalid(now: Long): Boolean =
        productTemplate.isPendingAllowed && computeStatus(now) == TicketStatus.PENDING && !raw.isCarnet

    override fun isActive(): Boolean = !raw.validity.isCarnetBlocked
    /**
     * Both this and isValidAndRenewable need a zero expiry and a VALID status from
     * getCurrentStatus. This one also needs a positive refundDeadline and a buyable template; the
     * other needs a renewable template.
     */
    fun isBoughtAndActive(): Boolean {
        return getExpiryMillis() == 0L &&
                getCurrentStatus(this) == TicketStatus.VALID &&
                raw.refundDeadline > 0L &&
                productTemplate.isBuyable
    }

    fun isValidAndRenewable(): Boolean =
        getExpiryMillis() == 0L &&
                getCurrentStatus(this) == TicketStatus.VALID &&
                productTemplate.isRenewable

    override fun getTicketId(): String {
        return raw.ticketId.toString()
    }

    override fun getOrderId(): Long = raw.id
    override fun getOrderNumber(): String {
        return formatNumber(raw.id)
    }

    override fun getRaw(): Ticket = raw
    /**
     * Carnets use the start of the active consumption. The value is 0 when there is no carnet or
     * no active consumption, and computeStatus then treats the ticket as already purchased.
     */
    fun getPurchaseMillis(): Long {
        val carnet = raw.carnet
        return if (raw.isCarnet) {
            (carnet?.getActiveConsumption()?.startDate ?: 0L) * 1000
        } else {
            raw.purchaseTime * 1000
        }
    }

    /**
     * Each of these converts a raw field in seconds to milliseconds, so 90 becomes 90000.
     * getValidityMillis reads refundDeadline.
     */
    fun getConfirmMillis(): Long = raw.confirmTime * 1000
    override fun getRenewMillis(): Long = raw.renewDeadline * 1000
    fun getValidityMillis(): Long = raw.refundDeadline * 1000
    override fun getLocations(): List<Parcelable> = locations
    /**
     * A non-empty profileText on the ticket wins. Otherwise each profile gives "count name" and
     * the parts are joined by ", ", so counts 2 and 1 give "2 A, 1 B", where A and B come from
     * getNameForCount. A profile without text logs a warning and adds an empty part, but the
     * separator still appears.
     */
    override fun getProfileDescription(): String {
        return if (raw.profileText.isEmpty()) {
            buildString {
                for ((i, p) in profiles.withIndex()) {
                    val text = p.text
                    if (text == null) {
                        LOGGER.warn(TicketProfile.Companion.TAG, "ProfileText is null. " +
                                "Cannot create profile string.")
                        append("")
                    } else {
                        append(p.count).append(" ").append(text.getNameForCount(p.count,
                            false))
                    }
                    if (i < profiles.size - 1) append(", ")
                }
            }
        } else raw.profileText
    }

    /**
     * A TEMPORARILY_INVALID ticket shows its pendingReason when one is set. Every other status,
     * and a missing reason, shows the status label string.
     */
    fun getStatusText(cx: Context): String {
        return if (getCurrentStatus(this) == TicketStatus.TEMPORARILY_INVALID) {
            raw.pendingReason
                ?: cx.getString(
                    getCurrentStatus(this).label
                )
        } else cx.getString(
            getCurrentStatus(this).label
        )
    }

    override fun isTransferable(): Boolean {
        return !raw.validity.isCarnetBlocked && productTemplate.isTransferable
    }

    /**
     * Carnets use the active consumption's expirationDate, or 0 when there is none.
     */
    fun getExpiryMillis(): Long {
        val activeCarnetConsumption = raw.carnet
        return if (raw.isCarnet) {
            (activeCarnetConsumption?.getActiveConsumption()?.expirationDate ?: 0L) * 1000
        } else {
            raw.expiry * 1000
        }
    }

    override fun getRawTicketCode(): String = raw.ticketCode
    override fun toString(): String = "TicketWrapper(action=${actionDef?.getAction()}, " +
            "productTemplate=${productTemplate.id}, profiles=$profiles, " +
            "suggestionPrice=${suggestionPrice?.priceCent})"

    /**
     * Profiles are stored as numbered bundles under the TicketProfile key plus an index, with
     * their count in profileLength for readProfiles. The action entry is left out when actionDef
     * is null, and readActionDef then returns null.
     */
    override fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putParcelable(TicketInfo.TICKET_KEY.key(), raw)
        if (actionDef != null) {
            bundle.putParcelable(ActionDef.COMPANION_HELPER.key(), actionDef)
        }
        bundle.putParcelable(ProductTemplateDef.SERIALIZER.key(), productTemplate)
        bundle.putInt(SortKey.KEY, groupSortKey.value)
        bundle.putInt("profileLength", profiles.size)
        var i = 0
        for (profile in profiles) {
            bundle.putBundle(TicketProfile.KEY.key() + i++, profile.toBundle())
        }
        bundle.putParcelableArrayList(SelectableStop.COMPANION.className(), locations.toArrayList())
        bundle.putParcelable("PriceDef", suggestionPrice)

        return bundle
    }

    /**
     * Combines the fields that equals compares, except that the product template adds only its id.
     * suggestionPrice is used by neither.
     */
    override fun hashCode(): Int {
        var result = raw.hashCode()
        result = 31 * result + (actionDef?.hashCode() ?: 0)
        result = 31 * result + productTemplate.id.hashCode()
        result = 31 * result + profiles.hashCode()
        result = 31 * result + groupSortKey.hashCode()
        result = 31 * result + locations.hashCode()
        result = 31 * result + priceInfo.hashCode()

        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as TicketWrapper

        if (raw != other.raw) return false
        if (actionDef != other.actionDef) return false
        if (productTemplate != other.productTemplate) return false
        if (profiles != other.profiles) return false
        if (groupSortKey != other.groupSortKey) return false
        if (locations != other.locations) return false
        if (priceInfo != other.priceInfo) return false

        return true
    }

    companion object {
        @JvmField val TICKET_ORDER = BundleKey(TicketWrapper::class.java.name)
        /** The ticket an intent carries under TICKET_ORDER's name (as ViewTicketIntents puts it), or null. */
        @JvmStatic
        fun fromIntent(intent: android.content.Intent): TicketWrapper? =
            intent.getBundleExtra(TICKET_ORDER.name)?.let { TicketWrapper(it) }
        /** The bundle key of a ticket in a worker's request bundles. */
        val KEY: String get() = TICKET_ORDER.key()
        /**
         * Throws IllegalStateException when the bundle carries no ticket.
         */
        private fun readTicket(bundle: Bundle): Ticket {
            return bundle.getParcelable<Ticket>(TicketInfo.TICKET_KEY.key())
                ?: throw IllegalStateException()
        }

        private fun readActionDef(bundle: Bundle): ActionDef? {
            return if (bundle.containsKey(ActionDef.COMPANION_HELPER.key())) {
                bundle.getParcelable(ActionDef.COMPANION_HELPER.key())
            } else {
                null
            }
        }

        private fun readProductTemplate(bundle: Bundle): ProductTemplateDef {
            return bundle.getParcelable<ProductTemplateDef>(ProductTemplateDef.SERIALIZER.key())
                ?: throw IllegalStateException()
        }

        /**
         * Reads profileLength numbered profile bundles. A zero or missing count gives an empty
         * list, and a gap in the numbering throws. The integer keys must match what
         * TicketProfile.toBundle writes.
         */
        private fun readProfiles(bundle: Bundle): List<TicketProfile> {
            val length = bundle.getInt("profileLength")
            var i: Int
            val list = mutableListOf<TicketProfile>()

            i = 0
            while (i < length) {
                val profileBundle = bundle.getBundle(TicketProfile.Companion.KEY.key() + i++)
                if (profileBundle == null) {
                    throw IllegalStateException()
                }
                val profile = TicketProfile(
                    profileBundle.getInt("0"),
                    profileBundle.getInt("4"),
                    profileBundle.getInt("1"),
                    profileBundle.getInt("2"),
                    profileBundle.getInt("3")
                )
                // The text is optional; without it, the profile is kept as constructed.
                if (profileBundle.containsKey(ProfileTextDef.KEY.key())) {
                    profile.text = profileBundle.getParcelable(ProfileTextDef.KEY.key())
                }
                list.add(profile)
            }
            return list
        }

        /**
         * A missing location list throws IllegalArgumentException, not the IllegalStateException
         * used for the other required entries.
         */
        private fun readLocations(bundle: Bundle): List<Parcelable> {
            return bundle.getParcelableArrayList(SelectableStop.COMPANION.className())
                ?: throw IllegalArgumentException()
        }

        /**
         * The stored int is mapped back by fromInt; a missing key reads as 0.
         */
        private fun readGroupSortKey(bundle: Bundle): SortKey = fromInt(bundle.getInt(SortKey.KEY))
        private fun readSuggestionPrice(bundle: Bundle): Price? {
            return bundle.getParcelable("PriceDef")
        }
    }
}
