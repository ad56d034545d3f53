/*
 * Lets a ticket screen and the purchases list read the same ticket. Implementers supply the
 * ticket-specific getters, and the default methods map each TicketModel member onto them. Times
 * come from the raw row, the title and description come from the template, the subtitle from the
 * profile description, and the area from getValidAreaText.
 */
package app.model

import android.content.Context
import android.os.Parcelable
import app.products.model.Price
import app.products.model.ProductTemplateDef
import app.ticket4.SortKey
import ticket.AreaDescription
import ticket.TicketValidAreaDetails
import ticketing.TicketKind

/**
 * What a ticket screen reads of a ticket; TicketWrapper implements it over its tickets row. As a
 * row of the purchases list it is a [TicketModel], whose members are given here from the above.
 */
interface TicketDetails : TicketModel {
    override fun getProductTemplate(): ProductTemplateDef
    override fun getActionDef(): ActionDef?
    override fun getSuggestionPrice(): Price?
    override fun getPriceInfo(): TicketValidAreaDetails
    fun getValidAreaText(cx: Context, compact: Boolean): ValidAreaText
    fun getProductName(): String
    fun getGroupSortKey(): SortKey
    fun getProfiles(): List<TicketProfile>
    override fun isActive(): Boolean
    fun getTicketId(): String
    fun getOrderId(): Long
    fun getOrderNumber(): String
    fun getRaw(): Ticket
    fun getRenewMillis(): Long
    fun getLocations(): List<Parcelable>
    fun getProfileDescription(): String
    fun isTransferable(): Boolean
    fun getRawTicketCode(): String

    /**
     * The compact flag is the inverse of detailed, so a detailed request asks for the non-compact
     * text; only its desc and areaReference are kept.
     */
    override fun getAreaDescription(context: Context, detailed: Boolean): AreaDescription =
        getValidAreaText(context, !detailed).let { AreaDescription(it.desc, it.areaReference) }
    override fun getTicketName(): String = getProductName()
    override fun getSubtitle(): String = getProfileDescription()
    override fun getKind(): TicketKind = TicketKind.TICKET
    override fun getProfileHolder(): ProfileIdHolder = getRaw()
    /** Validity start and end in milliseconds (the row holds seconds). */
    override fun getStartTime(): Long = getRaw().validStart * 1000
    /**
     * The multiplication is done on a Long, so a validEnd of 0 stays 0, and 1,700,000,000 seconds
     * becomes 1,700,000,000,000 ms.
     */
    override fun getEndTime(): Long = getRaw().validEnd * 1000
    /**
     * Entries are the passenger profiles and items are the locations, handed out as untyped lists.
     */
    override fun getEntries(): List<*> = getProfiles()
    override fun getItems(): List<*> = getLocations()
    override fun getCode(): String = getRawTicketCode()
    override fun getDescription(): String = getProductTemplate().desc
    override fun getOwnerName(): String? = getRaw().ownerName
}
