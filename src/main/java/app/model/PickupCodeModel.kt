/*
 * Describes the row a pickup code fills in the purchases list, and gives catalogue types the names
 * that row's implementation uses. Each extension only forwards to an existing member of ActionDef,
 * ProductTemplateDef, ProfileTextDef or PickupCodeProfile, so a value reads the same under either
 * name. The three key functions return each class's fully qualified name, so a value stored under
 * one is found by any code that keys by that class name.
 */
package app.model

import app.products.model.Price
import app.products.model.ProductTemplateDef
import app.products.model.ProfileTextDef
import app.ticket4.SortKey
import app.transit.SelectableZone
import ticket.TicketValidAreaDetails

/**
 * A pickup code as a row of the purchases list (TicketWrapper2): the pickup-code row with its sale
 * action, product template, passengers, zones, list group and price.
 */
interface PickupCodeModel : TicketModel {
    val raw: PickupCode
    val pickupInfo: PickupCodeInfo?
    val product: ProductTemplateDef
    val profiles: List<PickupCodeProfile>
    val locations: List<SelectableZone>
    val groupSortKey: SortKey
    val price: Price?
    val validArea: TicketValidAreaDetails
    val productName: String
    val createdAtMillis: Long
    val displayId: String
    val ticketId: Long
    val reference: String?
    fun isPickupCode(): Boolean
    fun isZoneBased(): Boolean
    fun getProfileSummary(): String
}

/** The sale action a pickup code was bought under (PickupCode.resolve passes the ActionDef). */
typealias PickupCodeInfo = ActionDef

/** An action still offered in the app. */
val ActionDef.isActive: Boolean get() = isVisibleInApp

/** The action is within its sale period now. */
fun ActionDef.isValid(): Boolean = isValidNow()

fun ActionDef.Companion.bundleKey(): String = ActionDef::class.java.name

fun ProductTemplateDef.Companion.parcelKey(): String = ProductTemplateDef::class.java.name

fun ProfileTextDef.Companion.storageKey(): String = ProfileTextDef::class.java.name

/** The passenger text of a pickup code's profile (looked up by PickupCode.resolve). */
var PickupCodeProfile.profileText: ProfileTextDef?
    get() = ticket
    set(value) {
        // Setting profileText writes the profile's ticket field, so what is set here is read back
        // through both names.
        ticket = value
    }

/**
 * keepCase is passed through unchanged as the second argument of getNameForCount.
 */
fun ProfileTextDef.getText(count: Int, keepCase: Boolean): String = getNameForCount(count, keepCase)

/** A template whose tickets may be bought as pickup codes for someone else. */
fun ProductTemplateDef.isPickupCodeProduct(): Boolean = isTransferable

/** A pickup code of this template can be activated on this phone. */
val ProductTemplateDef.canActivate: Boolean get() = isEnabled
