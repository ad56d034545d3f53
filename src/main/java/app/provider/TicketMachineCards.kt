/*
 * Gathers adapters that let the ticket machine cards use their classes under other names:
 * typealiases, one-line extension properties and functions that forward to existing members, and
 * helper classes tied to PassengerPickerCard. ItemDecorator and PanelExpansionActivator route
 * picker and lifecycle events into the card's own update and save methods. PassengerPickerView is
 * a PassengerPickerCard whose change callback drops its arguments and calls onChange with two
 * nulls.
 */
package app.provider

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.cart.ProfileCounts
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.FragmentController
import app.model.ButtonActionItem
import app.payment2.TicketService
import app.pickup2.NewPurchaseDetails
import app.pickup2.stepConfig
import app.products.model.ProductTemplateDef
import app.products.model.ProfileDef
import app.products.model.ProfileTextDef
import app.products.model.SeatSelection
import cards.ValueChangedListener
import journey.query.JourneySearchState
import no.calvadex.mobile.view.module.ticketMachine.LabeledNumberPicker

/*
 * The ticket machine cards' names (passenger picker, product list) for members and helpers that
 * their classes lack.
 */

/** The route card's tabs as the ticket machine names them. */
typealias SearchTab = RouteTab

/** A travellers card: told the profiles the route offers and the route they are for. */
interface ProfilePickerCallback {
    /**
     * The list is untyped; SeasonTicketPickerView keeps only its ListItem elements.
     */
    fun update(activity: Activity, data: List<*>, query: JourneySearchState?)
}

/**
 * Listens to every traveller picker of a card: a changed count becomes the purchase's selection,
 * is saved for next time, limits the other pickers, and is told to the ticket machine.
 */
class ItemDecorator(private val card: PassengerPickerCard) : ValueChangedListener {
    /**
     * Order matters: the selection is set before it is saved, and the other pickers' limits are
     * recomputed from it before the optional attachDetachFragment callback runs; a null callback
     * is skipped.
     */
    override fun onValueChanged(value: Int) {
        card.updateSelection()
        card.savePassengers()
        card.updateHighestValues()
        card.attachDetachFragment?.invoke()
    }
}

/**
 * The passenger card's part in its screen's life (made once the card is attached, so its fragment
 * is found): the counts are saved when the screen pauses.
 */
class PanelExpansionActivator(private val card: PassengerPickerCard) :
    FragmentController(androidx.fragment.app.FragmentManager.findFragment(card)) {
    /**
     * Saving on every pause keeps the counts when the screen leaves the foreground.
     */
    override fun handlePause() {
        card.savePassengers()
    }
}

/** The screen a dialog controller belongs to. */
val ErrorDialogController.host: Fragment get() = fragment

/**
 * Plain forwarders, so code that calls get and set functions reaches the picker's properties.
 */
fun LabeledNumberPicker.getCurrentValue(): Int = currentValue
fun LabeledNumberPicker.setCurrentValue(value: Int) { currentValue = value }
fun LabeledNumberPicker.setHighestValue(value: Int) { highestValue = value }

/** A profile's name for [count] travellers (0: the plural form). */
fun ProfileTextDef.getText(count: Int, keepCase: Boolean): String = getNameForCount(count, keepCase)

/** A profile's text under [textId] (empty when it has none). */
fun ProfileDef.getName(textId: Int): String = getText(textId)

/** The order profiles are grouped in on the product list (one group per profile). */
val ProfileDef.sortGroup: Int get() = id

val ProductTemplateDef.description: String get() = desc

/** The ticket machine's steps for this action (its modules). */
fun ButtonActionItem.flow(): SeatSelection = stepConfig()

val SeatSelection.steps: List<Int> get() = items

/**
 * hasStep and the in operator give the same answer, a linear search of items.
 */
fun SeatSelection.hasStep(step: Int): Boolean = step in items

/** Whether the action shows step (module) [step]. */
operator fun SeatSelection.contains(step: Int): Boolean = step in items

/** A single-button dialog whose message may hold links (TicketService.createLinkMessageDialog). */
fun app.dialog.LinkMessageDialogFragment.Companion.newInstance(text: app.dialog.DialogText): app.dialog.LinkMessageDialogFragment =
    TicketService.createLinkMessageDialog(text)

/** The price of [template] for the travellers in [profiles]. */
fun NewPurchaseDetails.Companion.priceFor(profiles: ProfileCounts, template: ProductTemplateDef) =
    TicketService.calculatePrice(profiles, template)

/** The travellers card with one picker per profile (the ticket machine's module 2 above one traveller). */
class PassengerPickerView(
    ctx: Activity,
    purchaseDetails: NewPurchaseDetails,
    dialogController: ErrorDialogController,
    onChange: (Any?, Any?) -> Unit,
) : PassengerPickerCard(ctx, purchaseDetails, dialogController, { onChange(null, null) })
