/*
 * Adapters for the purchase confirmation screen: a view model factory scoped to the host activity,
 * a wrapper that derives start windows and texts from a product template, extension properties
 * that read the pending purchase, and constructor-style functions that pick which shared callback
 * class and mode each purchase step reports through. The view model is built once per host
 * activity from the purchase bundle in the activity's intent, so every fragment of that activity
 * sees the same purchase. Most other members forward to one existing method or property, so their
 * behaviour, including null results, is that of the method they call.
 */
package no.calvadex.mobile.activity.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dialog.DialogText
import app.dialog.IndeterminateProgressDialog
import app.dialog.PasswordDialogFragment
import app.model.TicketWrapper
import app.model.TicketWrapper2
import app.price.Price
import app.pickup2.NewPurchaseDetails
import app.products.model.ProductTemplateDef
import app.pickup2.PurchaseSource
import app.pickup2.getValidityRange
import app.ticket2.SpecifiedDateTimes
import app.ticket2.TextAndMessage
import app.fragment.controller.OfflineSnackbarController
import controllers.PurchaseDialogController
import journey.query.DistanceRequest
import no.calvadex.mobile.application.DataApplication
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.ServerException
import no.calvadex.mobile.restful.TraceId
import no.calvadex.mobile.view.module.ElementButton
import no.fylkestrafikk.tromsbillett.R
import payment.formOfPayment as methodForm
import products.PurchaseProduct
import products.TicketMachineProduct
import purchase.MethodOfPayment
import purchase.PurchaseRequest
import room.PurchasedItem
import app.viewmodel.PurchaseDetailsViewModel
import java.io.Serializable
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime

/*
 * The names ConfirmPurchaseFragment calls on the purchase models and screens, under the names
 * its version of them has, and the request callbacks of its steps.
 */

/** Why the screen stops observing TicketWorker (logged). */
enum class Reason { ON_DESTROY_CALLED, EXCEPTION_FROM_PURCHASE, MESSAGE_RECEIVED, THIRD_PARTY_CONFIRMED_FAILED }

/** The new-password screen's modes under the name the purchase screen uses. */
typealias NewPasswordReason = NewPasswordMode

//region view model
/** The purchase being confirmed. */
val PurchaseDetailsViewModel.purchase: PurchaseRequest get() = purchaseInfo

/**
 * The purchase screen's view model, kept by the host activity: made from the purchase the
 * activity's intent carries (ConfirmPurchaseIntents).
 */
fun ConfirmPurchaseFragment.viewHostViewModel(): Lazy<PurchaseDetailsViewModel> = lazy {
    // Runs on the lazy value's first access; requireActivity throws if the fragment is not
    // attached then, so the first read must come after attach.
    val activity = requireActivity()
    // The provider consults the factory only when the activity holds no PurchaseDetailsViewModel
    // yet; later reads get the stored instance and do not read the intent again.
    ViewModelProvider(activity, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // A missing purchase bundle stops the screen at once with IllegalStateException,
            // rather than building a view model with no purchase.
            val bundle = activity.intent.getBundleExtra(NewPurchaseDetails.getExtraKey())
                ?: throw IllegalStateException("ConfirmPurchase uten kjøp")
            // The cast is unchecked; it holds because the provider call below asks only for
            // PurchaseDetailsViewModel.
            return PurchaseDetailsViewModel(NewPurchaseDetails(bundle)) as T
        }
    })[PurchaseDetailsViewModel::class.java]
}
//endregion

//region purchase details
/** The product's settings the screen shows and limits the start time by. */
class PurchaseSettings(private val template: ProductTemplateDef) {
    /** The product's text shown above the buy button (its confirm text), if any. */
    val infoText: String? get() = template.confirmText.takeIf { it.isNotBlank() }

    /** The terms-of-use link shown under it. */
    val termsOfUse: TermsText get() = TermsText(app.util.AppGlobals.appContext?.getString(R.string.terms_of_use_link) ?: "")

    /** Minutes between the earliest and the latest start the product allows now (0: start now only). */
    val timeSelectionWindow: Long
        get() = Duration.between(template.latestValidUntil(), template.earliestExpiry()).toMinutes().coerceAtLeast(0L)

    /** The start times allowed between [earliest] and [latest]. */
    fun validityRange(earliest: LocalDateTime, latest: LocalDateTime): SpecifiedDateTimes = template.getValidityRange(earliest, latest)
}

/**
 * One type for shown text, used for the terms link and for product descriptions; when no
 * application context is set, the terms text falls back to an empty string.
 */
class TermsText(val text: String)

/** The days a start can be picked on. */
fun SpecifiedDateTimes.dates(): List<LocalDate> = getValidDates()

/** The purchase's price; NOT_LOADED while a chosen traveller's product has no price yet (e.g. a ticket bought again). */
val NewPurchaseDetails.price: Price
    get() = if (profiles == null || productTemplate == null || route == null ||
        profiles!!.profileToCount.any { (item, count) -> count > 0 && item.findProduct(productTemplate!!)?.price == null }) Price.NOT_LOADED
    else calculatePrice()

/**
 * A purchase started from the front button gets a TicketMachineProduct, every other source a plain
 * PurchaseProduct; with no template the product is null.
 */
val NewPurchaseDetails.product: PurchaseProduct?
    get() = productTemplate?.let { if (source == PurchaseSource.FRONT_BUTTON) TicketMachineProduct(it) else PurchaseProduct(it) }

/**
 * A new PurchaseSettings is made on each read, so it always reflects the current template.
 */
val NewPurchaseDetails.settings: PurchaseSettings? get() = productTemplate?.let { PurchaseSettings(it) }

/** The product's own text for the chosen travellers (overrides the settings' info text). */
val NewPurchaseDetails.additionalClientInfo: TermsText? get() = findFare()?.let { fare -> fare.productDescription?.let { TermsText(it) } }

/** What the price is asked for: the route. */
val NewPurchaseDetails.priceBasis: Any? get() = route

/** The ticket this purchase extends, if any. */
val NewPurchaseDetails.associatedTicket: app.tickets.NewAssociatedTicket? get() = newAssociatedTicket

/**
 * The purchase's action item, under the ticket-type name the screen reads.
 */
val NewPurchaseDetails.ticketType: app.model.ButtonActionItem get() = action

/**
 * The action's product owner id serves as its group id.
 */
fun app.model.ButtonActionItem.actionGroupId(): Int = productOwnerId

/** The ticket an extension extends. */
val app.tickets.NewAssociatedTicket.ticket: TicketWrapper? get() = sourceTicketToExtend
val TicketWrapper.product: ProductTemplateDef get() = productTemplate

/** The summary shows no zone map of its own: the route card's zones are listed in it instead. */
fun no.calvadex.mobile.view.module.ticketMachine.ConfirmPurchaseSummaryView.setupZoneMap(fragment: ConfirmPurchaseFragment, details: NewPurchaseDetails) = Unit

/** An extension ticket starts when the ticket it extends ends: no start can be picked. */
val NewPurchaseDetails.isFixedStart: Boolean get() = hasAssociatedTicket()

/**
 * These three forward to NewPurchaseDetails on every call, and none of them keeps its result here.
 */
fun NewPurchaseDetails.validFrom(): LocalDateTime = getEffectiveStartDate()
fun NewPurchaseDetails.earliestValidFrom(): LocalDateTime = calculateStartTime()
fun NewPurchaseDetails.latestValidFrom(): LocalDateTime = calculateValidFrom()
//endregion

//region payment
fun MethodOfPayment.formOfPayment(): payment.FormOfPayment = isSelectable().methodForm()
/**
 * The label may be null, as the return type allows, so the caller needs a fallback text.
 */
fun MethodOfPayment.displayName(context: Context): String? = getLabel(context)


/** Shows the sheet over the purchase screen; its pick goes through the activity to onPaymentBottomFragmentEvent. */
fun app.payment2.PaymentBottomSheet.present(host: ConfirmPurchaseFragment) = showSheet(host)
//endregion

//region dialogs and errors
fun AppException.toDialogInfo(context: Context): DialogText = createErrorDialog(context)
/**
 * Forwards to DialogText.withButton and returns its result, which is the dialog text to show.
 */
fun DialogText.withCloseButton(text: String): DialogText = DialogText.withButton(this, text)
/**
 * Returns whatever findDialog finds in fragmentManager, and null when it finds no password dialog.
 */
fun PasswordDialogFragment.Companion.find(fragmentManager: FragmentManager): PasswordDialogFragment? = findDialog(fragmentManager)
/**
 * A missing title or message becomes an empty string, since the TextAndMessage here is built from
 * non-null text.
 */
fun PasswordDialogFragment.showError(info: DialogText) = setTitleAndMessage(TextAndMessage(info.title ?: "", info.message ?: ""))
/**
 * The progress dialog is looked up with its class name as tag, so only one shown under that tag is
 * found; any other fragment under the tag gives null through the safe cast.
 */
fun IndeterminateProgressDialog.Companion.find(fragmentManager: FragmentManager): IndeterminateProgressDialog? =
    fragmentManager.findFragmentByTag(IndeterminateProgressDialog::class.java.name) as? IndeterminateProgressDialog

/** When the server's password block ends (epoch millis); the answer does not say, so null (no known end). */
val ServerException.blockedUntil: Long? get() = null
//endregion

//region screens
fun DataApplication.Companion.from(context: Context): DataApplication = context.applicationContext as DataApplication
/**
 * Whether the app was opened through the third-party launcher, under the name the purchase screen
 * uses.
 */
fun DataApplication.isStartedByThirdParty(): Boolean = isInThirdPartyLauncher()

/**
 * Passes false as createViewTicketIntent's third argument and hands error on unchanged.
 */
fun ViewTicketFragment.Companion.createIntent(context: Context, ticket: TicketWrapper, error: Exception?): Intent =
    createViewTicketIntent(context, ticket, false, error)

/**
 * The cast to Serializable? matches the companion's own createIntent parameter; every Exception is
 * Serializable, so the cast never fails.
 */
fun ViewPickupCodeFragment.Companion.createIntent(context: Context, pcw: TicketWrapper2, error: Exception?, reset: Boolean): Intent =
    createIntent(context, pcw, error as Serializable?, reset)

//endregion

//region step callbacks
/** The last used payment method's load (FragmentUpdateTask mode 0), under the name the screen calls it by. */
fun LastUsedPaymentCallback(
    context: Context, fragment: ConfirmPurchaseFragment, panel: ElementButton,
    dialogController: PurchaseDialogController, offlineSnackbarController: OfflineSnackbarController
) = FragmentUpdateTask(context, fragment, panel, dialogController.errors, offlineSnackbarController)

/** A purchase step's load (ConfirmPurchaseCallback2: 0 prices, 1 payment limit, 2 payment methods, 3 after a new password). */
fun PurchaseStepCallback(
    context: Context, fragment: ConfirmPurchaseFragment, dialogController: PurchaseDialogController,
    offlineSnackbarController: OfflineSnackbarController, kind: Int
) = ConfirmPurchaseCallback2(context, fragment, dialogController.errors, offlineSnackbarController, kind)

/** The purchase start (FragmentResultHandler type 0): above the fare limit the password first, else TicketWorker. */
fun StartPurchaseCallback(
    context: Context, fragment: ConfirmPurchaseFragment, dialogController: PurchaseDialogController,
    offlineSnackbarController: OfflineSnackbarController
) = FragmentResultHandler(context, fragment, dialogController.errors, offlineSnackbarController)

//endregion
