package app.model

import android.content.Context
import android.os.Parcelable
import app.products.model.Price
import app.products.model.ProductTemplateDef
import app.ticket4.SortKey
import ticket.TicketValidAreaDetails

/** What a ticket screen reads of a ticket; TicketWrapper implements it over its tickets row. */
interface TicketDetails {
    fun getProductTemplate(): ProductTemplateDef
    fun getActionDef(): ActionDef?
    fun getSuggestionPrice(): Price?
    fun getPriceInfo(): TicketValidAreaDetails
    fun getValidAreaText(cx: Context, compact: Boolean): ValidAreaText
    fun getProductName(): String
    fun getGroupSortKey(): SortKey
    fun getProfiles(): List<TicketProfile>
    fun isActive(): Boolean
    fun getTicketId(): String
    fun getOrderId(): Long
    fun getOrderNumber(): String
    fun getRaw(): Ticket
    fun getRenewMillis(): Long
    fun getLocations(): List<Parcelable>
    fun getProfileDescription(): String
    fun isTransferable(): Boolean
    fun getRawTicketCode(): String
}
