/*
 * Gives the confirm screen's summary its own names for values on the purchase models. Each is a
 * direct call through to the model or to TicketService.calculatePrice, and MinutesTable holds
 * validity minutes keyed by zone count.
 */
package no.calvadex.mobile.view.module.ticketMachine

import android.widget.TextView
import app.model.ButtonActionItem
import app.payment2.TicketService
import app.cart.ProfileCounts
import app.pickup2.NewPurchaseDetails
import app.price.Price
import app.products.model.ProductTemplateDef
import app.products.model.ProfileTextDef
import app.purchase.ListItem
import preference.PreferenceUtils

/*
 * What ConfirmPurchaseSummaryView (the confirm screen's summary) reads on the purchase models, under its names.
 */

/** A traveller row's texts (its profile's singular/plural name). */
val ListItem.texts: ProfileTextDef get() = profileText

/**
 * count and keepCase go straight to getNameForCount, so the wording for a count of 1 or 3 is
 * decided there.
 */
fun ProfileTextDef.getProfileText(count: Int, keepCase: Boolean): String = getNameForCount(count, keepCase)

/** The purchase is complete enough to be bought. */
fun NewPurchaseDetails.canPurchase(): Boolean = canProceed()

/** The action's icon (its matching icon type's drawable), if any. */
fun ButtonActionItem.getIconResId(): Int? = getOptionalId()

/** The price of [profiles] for [template] (TicketService.calculatePrice). */
fun NewPurchaseDetails.Companion.calculatePrice(profiles: ProfileCounts, template: ProductTemplateDef): Price =
    TicketService.calculatePrice(profiles, template)

/** Minutes of validity per zone count. */
class MinutesTable(val map: Map<Int, Int>)

@Suppress("UNCHECKED_CAST")
val ProductTemplateDef.minutesTable: MinutesTable get() = MinutesTable(validMinutesPerZone.entries as Map<Int, Int>)

/**
 * Writes the text straight into the view, with no formatting or preference lookup.
 */
fun PreferenceUtils.setText(view: TextView, text: CharSequence) {
    view.text = text
}
