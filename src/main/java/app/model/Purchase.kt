/*
 * Gathers the chosen parts of a purchase through setters, then turns them into one TicketModel in
 * buildTicket. A single ticket is tried first and the pickup code second. Each path takes its
 * profile or location list from the override list, or from the fallback list when the override
 * list is empty. productType stays PURCHASE_INVALID until it is set. Equality and hashing cover
 * only the ticket, the code, the product type, the profiles and the locations.
 */
package app.model

import app.products.model.Price
import app.products.model.TicketWithProfiles
import app.ticket4.SortKey
import app.transit.SelectableZone

/**
 * Holds the parts chosen for a purchase and builds the ticket model from either the single ticket or the pickup code.
 */
class Purchase(): ProfileIdHolder {
    /**
     * Both the ticket and the code start as null, and buildTicket throws while both stay null.
     */
    private var singleTicket: TicketInfo? = null
    private var multiTicket: PickupCode? = null
    private var productType: SortKey = SortKey.PURCHASE_INVALID
    private var profiles: List<PickupCodeProfile> = emptyList()
    private var locations: List<SelectableZone> = emptyList()
    private var overrideProfiles: List<PickupCodeProfile> = emptyList()
    private var fallbackProfiles: List<PickupCodeProfile> = emptyList()
    private var overrideLocations: List<SelectableZone> = emptyList()
    private var fallbackLocations: List<SelectableZone> = emptyList()

    fun setSingleTicket(singleTicket: TicketInfo?) {
        this.singleTicket = singleTicket
    }

    fun setProductType(productType: SortKey) {
        this.productType = productType
    }

    fun setProfiles(profiles: ArrayList<PickupCodeProfile>) {
        this.profiles = profiles
    }

    fun setOverrideProfiles(overrideProfiles: ArrayList<PickupCodeProfile>) {
        this.overrideProfiles = overrideProfiles
    }

    fun setFallbackProfiles(fallbackProfiles: ArrayList<PickupCodeProfile>) {
        this.fallbackProfiles = fallbackProfiles
    }

    fun setMultiTicket(multiTicket: PickupCode?) {
        this.multiTicket = multiTicket
    }

    /**
     * The single ticket's profileId wins, then the pickup code's primaryKey; with neither set, the
     * result is -1.
     */
    override fun getProfileId(): Int = singleTicket?.profileId ?: multiTicket?.primaryKey ?: -1

    fun setLocations(locations: ArrayList<SelectableZone>) {
        this.locations = locations
    }

    fun setOverrideLocations(overrideLocations: ArrayList<SelectableZone>) {
        this.overrideLocations = overrideLocations
    }

    fun setFallbackLocations(fallbackLocations: ArrayList<SelectableZone>) {
        this.fallbackLocations = fallbackLocations
    }

    /**
     * If a single ticket is set but toTicketModel gives null because there is no catalogue, the
     * pickup code is tried instead. If the code path also gives null, it throws
     * IllegalStateException. For example, with overrideProfiles empty and fallbackProfiles [a],
     * the fourth argument is [a].
     */
    fun buildTicket(ticket: TicketWithProfiles?, price: Price?): TicketModel = singleTicket?.toTicketModel(ticket, productType, profiles, overrideProfiles.ifEmpty { fallbackProfiles }, price)
            ?: multiTicket?.resolve(ticket, productType, locations, overrideLocations.ifEmpty { fallbackLocations }, price)
            ?: throw IllegalStateException()

    /**
     * The override and fallback lists are not compared, so two purchases that differ only there
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Purchase
        if (singleTicket != other.singleTicket) return false
        if (multiTicket != other.multiTicket) return false
        if (productType !== other.productType) return false
        if (profiles != other.profiles) return false
        if (locations != other.locations) return false
        return true
    }

    override fun hashCode(): Int {
        var result = singleTicket?.hashCode() ?: 0
        result = 31 * result + (multiTicket?.hashCode() ?: 0)
        result = 31 * result + productType.hashCode()
        result = 31 * result + profiles.hashCode()
        result = 31 * result + locations.hashCode()
        return result
    }

    // The names TicketStore.loadTickets fills a purchase by: the ticket path of buildTicket takes
    // the ticket's profiles and its zones (or, with none, its stops); the pickup-code path the
    // code's profiles and its zones (or stops).
    fun setTicket(ticket: TicketInfo?) = setSingleTicket(ticket)

    fun setPickupCode(pickupCode: PickupCode?) = setMultiTicket(pickupCode)

    fun setTicketProfiles(ticketProfiles: ArrayList<*>) {
        // The cast is unchecked. Because of erasure it succeeds whatever the elements are, and a
        // wrong element type fails only later, when an element is read as PickupCodeProfile.
        this.profiles = ticketProfiles as List<PickupCodeProfile>
    }

    fun setTicketZones(ticketZones: ArrayList<*>) {
        this.overrideProfiles = ticketZones as List<PickupCodeProfile>
    }

    fun setTicketStops(ticketStops: ArrayList<*>) {
        this.fallbackProfiles = ticketStops as List<PickupCodeProfile>
    }

    fun setPickupCodeProfiles(pickupCodeProfiles: ArrayList<*>) {
        // Pickup-code profiles land in the locations list, which buildTicket hands to resolve as
        // the third argument.
        this.locations = pickupCodeProfiles as List<SelectableZone>
    }

    fun setPickupCodeZones(pickupCodeZones: ArrayList<*>) {
        // The cast is unchecked here too, and a non-empty zone list hides the stops set by
        // setPickupCodeStops.
        this.overrideLocations = pickupCodeZones as List<SelectableZone>
    }

    fun setPickupCodeStops(pickupCodeStops: ArrayList<*>) {
        this.fallbackLocations = pickupCodeStops as List<SelectableZone>
    }
}

/**
 * The stored ticket as a row of the purchases list: its action and template from the catalogue
 * (see TicketInfo.wrap); without a catalogue there is no model.
 */
fun TicketInfo.toTicketModel(
    catalogue: TicketWithProfiles?, sortKey: SortKey, profiles: List<*>, locations: List<*>, price: Price?,
): TicketModel? = catalogue?.let { wrap(it, sortKey, profiles, locations, price) }
