/*
 * Thin adapters that give the change-zones screen its own names for calls on route cards, dialogs,
 * dates and ticket models; each forwards straight to the underlying method or property without
 * changing the value.
 */
package no.calvadex.mobile.activity.fragment

import android.content.Context
import app.dialog.DialogText
import app.fragment.controller.ErrorDialogController
import app.fragment.controller.OfflineSnackbarController
import app.model.ActionDef
import app.model.TicketInfo
import app.model.TicketWrapper
import app.payment2.TicketService
import app.pickup2.NewPurchaseDetails
import app.provider.RouteCardView
import app.ticket2.DateTimeUtils
import app.ticket2.FadeAnimator
import app.upgrade.AppStatusHolder
import callback.Callback
import formatting.DateFormatter
import java.time.LocalDateTime

// What the change-zones screen (ChangeZonesFragment) reads, under its names.

/** The route card with the screen's update callback (told of each route change). */
fun RouteCardView(
    dataStoreManager: AppStatusHolder, dialogController: ErrorDialogController, offlineSnackbarController: OfflineSnackbarController,
    fragmentSnackbar: FadeAnimator, newPurchaseDetails: NewPurchaseDetails, onUpdate: () -> Unit,
): RouteCardView = RouteCardView(dataStoreManager, dialogController, offlineSnackbarController, fragmentSnackbar, newPurchaseDetails,
    Callback { onUpdate() })

/** The confirm dialog of [text]. */
fun TicketService.Companion.create(text: DialogText) = confirmDialog(text)

/**
 * Treats the receiver as epoch milliseconds; the conversion, including its time zone, is
 * DateTimeUtils' choice.
 */
fun Long.toLocalDateTime(): LocalDateTime = DateTimeUtils.fromEpochMillis(this)

/**
 * short is passed through to DateFormatter, which picks between its shorter and longer date form.
 */
fun LocalDateTime.formatDate(context: Context, short: Boolean): String = DateFormatter.formatDate(this, context, short)

/**
 * These getters call the wrapper's methods on every read and store nothing, so each read gives the
 * current answer.
 */
val TicketWrapper.expiryMillis: Long get() = getExpiryMillis()
val TicketWrapper.validityMillis: Long get() = getValidityMillis()
/**
 * A property and a function may share the name isValidAndRenewable; a call with parentheses
 * resolves to the member function, so this getter does not call itself.
 */
val TicketWrapper.isValidAndRenewable: Boolean get() = isValidAndRenewable()
val TicketWrapper.isBoughtAndActive: Boolean get() = isBoughtAndActive()

/** The action's zone limit (its duration field, as ButtonActionItem gives it). */
val ActionDef.durationMinutes: Int get() = getDurationMinutes()

/** The ticket's number of zones. */
val TicketInfo.zoneNumber: Int get() = numberOfZones
/** The order the ticket was bought in (the purchase id). */
val TicketInfo.orderId: Long get() = associatedOrderId
/** The ticket's product (the change's product key). */
val TicketInfo.zoneLimit: Int get() = productTemplateId
/** The ticket's validity deadline (seconds; 0 when it has none). */
val TicketInfo.validityLength: Long get() = latestStartDate
