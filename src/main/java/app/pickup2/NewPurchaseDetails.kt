/*
 * Holds the state of one ticket purchase in progress: the action, product template, route,
 * traveller counts, pickup-code flag, start date and an optional ticket being extended. The start
 * date is kept twice. _startDate is fixed at construction and takes part in equals and hashCode,
 * while currentStartDate can change and feeds the start-date calculations. The checks, ticket-area
 * details and price read the mutable template, route and profiles each time they are called.
 * toBundle writes the state to an Android Bundle, and the Bundle constructor reads one back.
 */
package app.pickup2

import android.os.Bundle
import app.tickets.AssociatedTicket
import app.tickets.NewAssociatedTicket
import app.cart.ProfileCounts
import app.ticket2.Bundleable
import app.ticket2.DateTimeUtils
import core.TimeBound
import app.model.ButtonActionItem
import app.model.TicketWrapper
import no.calvadex.mobile.restful.TraceId
import orders.OrderType
import planner.SelectedTab
import app.price.Price
import app.products.model.ProductTemplateDef
import app.purchase.ProductTextOverride
import journey.query.JourneySearchState
import journey.query.PurchaseRequest
import journey.query.ZoneRequest
import app.payment2.TicketService
import app.util.AppGlobals
import ticket.TicketValidAreaDetails
import java.time.LocalDateTime

class NewPurchaseDetails(
    @JvmField val action: ButtonActionItem,
    @JvmField var productTemplate: ProductTemplateDef? = null,
    var route: PurchaseRequest? = null,
    var profiles: ProfileCounts? = null,
    val isPickupCode: Boolean = false,
    val _startDate: LocalDateTime = DateTimeUtils.now(),
    @JvmField val newAssociatedTicket: NewAssociatedTicket? = null,
    val source: PurchaseSource,
    val traceId: TraceId,
) : Bundleable {

    /**
     * Starts equal to _startDate and changes only through chosenValidFrom. equals, hashCode and
     * toString ignore it.
     */
    @JvmField var currentStartDate: LocalDateTime

    /**
     * Throws if the bundle lacks the action, source or traceId, or if the "s" entry is missing,
     * because readStartDate casts it to a non-null LocalDateTime.
     */
    constructor(bundle: Bundle) : this(
        action = readAction(bundle),
        productTemplate = readProductTemplate(bundle),
        route = readRoute(bundle),
        profiles = readProfiles(bundle),
        isPickupCode = readIsPickupCode(bundle),
        _startDate = readStartDate(bundle),
        newAssociatedTicket = readNewAssociatedTicket(bundle),
        source = readSource(bundle),
        traceId = readTraceId(bundle),
    )

    init {
        currentStartDate = _startDate
    }

    /** The start the user picked on the confirm-purchase screen (the start the purchase uses). */
    var chosenValidFrom: LocalDateTime
        get() = currentStartDate
        set(value) {
            currentStartDate = value
        }

    /**
     * The purchase loaders' form: the start date is left out (now), and the last argument is the
     * mask of defaulted parameters they were written against, which changes nothing here.
     */
    constructor(
        action: ButtonActionItem, productTemplate: ProductTemplateDef?, route: PurchaseRequest?, profiles: ProfileCounts?,
        isPickupCode: Boolean, newAssociatedTicket: NewAssociatedTicket?, source: PurchaseSource, traceId: TraceId,
        @Suppress("UNUSED_PARAMETER") defaultsMask: Int,
    ) : this(action, productTemplate, route, profiles, isPickupCode, DateTimeUtils.now(), newAssociatedTicket, source, traceId)

    /** The bundle form the ticket machine's intent carries (TicketMachineIntents). */
    fun toParcelable(): Bundle = toBundle()

    /** Accessors for Java callers that use them (the ticket machine's modules read the fields). */
    fun getAction(): ButtonActionItem = action
    fun getProductTemplate(): ProductTemplateDef? = productTemplate
    fun setProductTemplate(template: ProductTemplateDef?) { productTemplate = template }
    fun getNewAssociatedTicket(): NewAssociatedTicket? = newAssociatedTicket

    /**
     * A new ticket needs a template, a zone-based route and at least one traveller; profiles
     * {adult 0, child 0} sum to 0 and fail. An extension needs only a zone-based route with more
     * than one zone, so a one-zone route fails.
     */
    fun canProceed(): Boolean {
        if (!hasAssociatedTicket()) {
            productTemplate ?: return false
            route?.takeIf { it.isZoneBased() } ?: return false
            // At least one traveller has to be selected
            if ((profiles ?: return false).profileToCount.values.sum() == 0) return false
            return true
        } else {
            val route = route?.takeIf { it.isZoneBased() } ?: return false
            if (route.numberOfZones <= 1) return false
            return true
        }
    }

    /**
     * Builds the template's validity range from calculateStartTime and calculateValidFrom and lets
     * it adjust the chosen start. When adjust returns null, or there is no template, the chosen
     * start is returned unchanged.
     */
    fun getEffectiveStartDate(): LocalDateTime {
        val productTemplate = productTemplate
        return if (productTemplate != null) {
            productTemplate.getValidityRange(calculateStartTime(), calculateValidFrom())
                .adjust(TimeBound.AFTER, currentStartDate)
                ?: currentStartDate
        } else {
            currentStartDate
        }
    }

    /**
     * Changes the details object the route returns. For an extension, the zone count comes from
     * the associated ticket, or from the route if that is null. All zones are valid once the count
     * reaches the template's allZonesCount; for example, 5 zones with allZonesCount 4 gives true.
     */
    fun createTicketDetails(): TicketValidAreaDetails? {
        val route = route
        val details = route?.getTicketArea()
        if (details != null) {
            val productTemplate = productTemplate
            val associatedTicket = newAssociatedTicket
            if (associatedTicket != null && productTemplate != null) {
                val sourceTicket = associatedTicket.associatedTicket
                val numberOfZones = sourceTicket?.count ?: details.numberOfZones
                details.isValidAllZones = numberOfZones >= productTemplate.allZonesCount
                details.numberOfZones = numberOfZones
            }
        }
        return details
    }

    fun getTicketType(): OrderType {
        return if (isPickupCode) OrderType.PRE_PURCHASE else OrderType.MOBILE_TICKET
    }

    fun hasAssociatedTicket(): Boolean {
        return newAssociatedTicket != null
    }

    /**
     * Without a template, the result is now. Otherwise it is the earliest expiry of the selected
     * products, replaced by the source ticket's end when that end is earlier. For example, a
     * template limit of 12:00 and a source ending at 10:30 give 10:30. A missing source or an end
     * of 0 keeps the template value.
     */
    fun calculateValidFrom(): LocalDateTime {
        val productTemplate = productTemplate ?: return DateTimeUtils.now()
        val minStartTime = productTemplate.earliestExpiry(profiles?.collectProductIds())
        // A ticket being extended may end earlier than the template allows
        val currentEpochMillis =
            newAssociatedTicket?.sourceTicketToExtend?.endTimeMillis().takeIf { it != 0L } ?: return minStartTime
        val currentStartTime = DateTimeUtils.fromEpochMillis(currentEpochMillis)
        return if (currentStartTime.isBefore(minStartTime)) currentStartTime else minStartTime
    }

    /**
     * Returns the latest valid-until of the selected products, or now when there is no template or
     * no result.
     */
    fun calculateStartTime(): LocalDateTime {
        val productTemplate = productTemplate
        return productTemplate?.latestValidUntil(profiles?.collectProductIds()) ?: DateTimeUtils.now()
    }

    /**
     * Step 1 is open on the find-journey tab, or when the step config lists 1 and the action is
     * active or selectable. Other steps are open when listed in the config. With an associated
     * ticket, every step other than 1 is open, so step 3 passes even if the config omits it.
     */
    fun isAvailableForStep(step: Int): Boolean {
        val action = action
        if (step == 1) {
            val searchState = route as? JourneySearchState
            if (searchState?.selectedTab == SelectedTab.FIND_JOURNEY) return true
            if (action.stepConfig().steps.contains(1) && (action.isActive() || action.isSelectable())) return true
        } else if (action.stepConfig().steps.contains(step) || hasAssociatedTicket()) {
            return true
        }
        return false
    }

    /**
     * Takes the route's own item list and returns the product override of the first item whose
     * profile is among the selected travellers. It returns null when any link in that chain is
     * missing.
     */
    fun findFare(): ProductTextOverride? {
        val productTemplate = productTemplate ?: return null
        val route = route
        val mainProfiles = when (route) {
            is JourneySearchState -> route.selection?.items
            is ZoneRequest -> route.extras?.items
            else -> null
        } ?: return null
        val matchingProfile = mainProfiles.firstOrNull { item ->
            profiles?.profileToCount?.keys?.map { it.profile }?.contains(item.profile) == true
        }
        return matchingProfile?.findProduct(productTemplate)?.profile
    }

    /**
     * The saved start is getEffectiveStartDate, not _startDate, so a rebuilt instance may hold a
     * different start and compare unequal. Route and associated ticket are written only when set,
     * while template and profiles are always written.
     */
    override fun toBundle(): Bundle {
        return Bundle().apply {
            putParcelable(ButtonActionItem.BUNDLE_KEY, action)
            putParcelable(ProductTemplateDef.BUNDLE_KEY, productTemplate)
            route?.let { putParcelable(PurchaseRequest.BUNDLE_KEY, it) }
            putSerializable("s", getEffectiveStartDate())
            putParcelable(ProfileCounts.BUNDLE_KEY, profiles)
            putBoolean("ipc", isPickupCode)
            newAssociatedTicket?.let { putBundle(NewAssociatedTicket.BUNDLE_KEY, it.toBundle()) }
            putBundle(PurchaseSource.BUNDLE_KEY, Bundle().apply {
                putString(PurchaseSource.NAME_KEY, source.name)
            })
            putString("t", traceId.value)
        }
    }

    override fun toString(): String {
        return "NewPurchaseDetails(action=" + action + ", productTemplate=" + productTemplate + ", route=" + route +
            ", profiles=" + profiles + ", isPickupCode=" + isPickupCode + ", _startDate=" + _startDate +
            ", newAssociatedTicket=" + newAssociatedTicket + ", source=" + source + ", traceId=" + traceId + ")"
    }

    /**
     * Each field's hash is folded in with multiplier 31. The template contributes its id, and
     * currentStartDate is left out, as in equals.
     */
    override fun hashCode(): Int {
        return ((((((((action.hashCode() * 31 + (productTemplate?.id ?: 0)) * 31 + (route?.hashCode() ?: 0)) * 31 +
                (profiles?.hashCode() ?: 0)) * 31 + isPickupCode.hashCode()) * 31 + _startDate.hashCode()) * 31 +
                (newAssociatedTicket?.hashCode() ?: 0)) * 31 + source.hashCode()) * 31 + traceId.value.hashCode())
    }

    /**
     * Compares the constructor fields only, so two purchases with different chosen starts still
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewPurchaseDetails) return false
        return action == other.action &&
            productTemplate == other.productTemplate &&
            route == other.route &&
            profiles == other.profiles &&
            isPickupCode == other.isPickupCode &&
            _startDate == other._startDate &&
            newAssociatedTicket == other.newAssociatedTicket &&
            source == other.source &&
            traceId == other.traceId
    }

    /**
     * Checks profiles, then template, then route. The first one missing logs a warning and gives
     * an empty price. The route is only checked for presence and is not used in the price.
     */
    fun calculatePrice(): Price {
        val productTemplate = productTemplate
        val profiles = profiles
        return when {
            profiles == null -> {
                AppGlobals.LOGGER.warn(
                    CLASS_NAME,
                    "Cannot calculate price: Empty profiles, productTemplate $productTemplate",
                    traceId = traceId
                )
                Price.empty()
            }
            productTemplate == null -> {
                AppGlobals.LOGGER.warn(
                    CLASS_NAME,
                    "Cannot calculate price: Missing productTemplate",
                    traceId = traceId
                )
                Price.empty()
            }
            route == null -> {
                AppGlobals.LOGGER.warn(
                    CLASS_NAME,
                    "Cannot calculate price: No route, productTemplate $productTemplate",
                    traceId = traceId
                )
                Price.empty()
            }
            else -> {
                TicketService.calculatePrice(profiles, productTemplate)
            }
        }
    }

    companion object {
        val CLASS_NAME: String = NewPurchaseDetails::class.java.name

        /** This companion as the Java callers name it: it hands out the bundle key. */
        @JvmField
        val CATEGORY_ID: TicketService = TicketService(NewPurchaseDetails::class.java)

        /** The key the ticket machine keeps the purchase under (intent extra and saved state). */
        @JvmStatic
        fun bundleKey(): String = CLASS_NAME

        /** The intent extra the confirm-purchase screen reads the purchase from (the same key). */
        fun getExtraKey(): String = CLASS_NAME

        /**
         * A bundle without the action is rejected with IllegalArgumentException.
         */
        private fun readAction(bundle: Bundle): ButtonActionItem {
            return bundle.getParcelable(ButtonActionItem.BUNDLE_KEY) ?: throw IllegalArgumentException()
        }

        private fun readProductTemplate(bundle: Bundle): ProductTemplateDef? {
            return bundle.getParcelable(ProductTemplateDef.BUNDLE_KEY)
        }

        private fun readRoute(bundle: Bundle): PurchaseRequest? {
            return bundle.getParcelable(PurchaseRequest.BUNDLE_KEY)
        }

        private fun readProfiles(bundle: Bundle): ProfileCounts? {
            return bundle.getParcelable(ProfileCounts.BUNDLE_KEY)
        }

        private fun readIsPickupCode(bundle: Bundle): Boolean {
            return bundle.getBoolean("ipc", false)
        }

        private fun readStartDate(bundle: Bundle): LocalDateTime {
            return bundle.getSerializable("s") as LocalDateTime
        }

        /**
         * When the nested bundle is present, it must contain a ticket wrapper bundle or the read
         * throws. The associated ticket inside it may be null.
         */
        private fun readNewAssociatedTicket(bundle: Bundle): NewAssociatedTicket? {
            return bundle.getBundle(NewAssociatedTicket.BUNDLE_KEY)?.let { inner ->
                val ticketWrapper = inner.getBundle(TicketWrapper.BUNDLE_KEY)?.let { TicketWrapper(it) }
                    ?: throw IllegalStateException()
                NewAssociatedTicket(
                    inner.getParcelable(AssociatedTicket.BUNDLE_KEY),
                    ticketWrapper
                )
            }
        }

        /**
         * A missing outer bundle throws IllegalArgumentException and a missing name throws
         * IllegalStateException. valueOf throws for a name that is not a PurchaseSource constant.
         */
        private fun readSource(bundle: Bundle): PurchaseSource {
            val content = (bundle.getBundle(PurchaseSource.BUNDLE_KEY)
                ?: throw IllegalArgumentException("Missing source"))
                .getString(PurchaseSource.BUNDLE_KEY)
            return PurchaseSource.valueOf(content ?: throw IllegalStateException("Missing content"))
        }

        /**
         * A missing trace id throws IllegalArgumentException.
         */
        private fun readTraceId(bundle: Bundle): TraceId {
            return bundle.getString("t")?.let { TraceId(it) }
                ?: throw IllegalArgumentException("Missing traceId")
        }
    }
}
