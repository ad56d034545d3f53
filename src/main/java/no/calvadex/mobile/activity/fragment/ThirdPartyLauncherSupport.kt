/*
 * Gives the third-party launcher screen the names it reads: the application's external-launch
 * flag, a stop's name, the border and icon properties of ClickableRow, the upgrade note, the
 * options sheet and starting a purchase. The ClickableRow getters look up child views by id and
 * report their visibility or drawable, returning false or null when the view is absent. The
 * setters go through the row's own setter methods. newInstance puts the sheet kind and a copied
 * list of actions into the sheet's arguments under the keys "t" and "al".
 */
package no.calvadex.mobile.activity.fragment

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.checkout.check
import app.loading.BackupInfo
import app.model.ActionDef
import app.model.StopPoint
import app.payment2.FavoriteActions
import app.payment2.TicketService
import app.pickup2.NewPurchaseRequest
import app.purchase.parcel.SheetType
import app.purchase.parcel.TicketOptionsSheetFragment
import app.upgrade.AppStatusHolder
import app.upgrade.UpgradeNoteDataStore
import kotlinx.coroutines.Job
import no.calvadex.mobile.application.DataApplication
import no.calvadex.mobile.restful.TraceId
import no.calvadex.mobile.view.module.ClickableRow
import no.fylkestrafikk.tromsbillett.R

/**
 * Names ThirdPartyLauncherFragment reads that its types don't declare (same package, so the
 * fragment's lines stay as they are).
 */

/** The app was started by another app (DataApplication.isInThirdPartyLauncher reads it). */
var DataApplication.externalLaunch: Boolean
    get() = thirdPartyLaunchPending
    set(value) { thirdPartyLaunchPending = value }

/**
 * Read-only name for the stop's stopName.
 */
val StopPoint.name: String get() = stopName

/**
 * True only when the top_border view exists and is VISIBLE; both INVISIBLE and GONE read as false.
 */
var ClickableRow.topBorder: Boolean
    get() = findViewById<View>(R.id.top_border)?.visibility == View.VISIBLE
    set(value) = setTopBorder(value)

/**
 * The same as topBorder, for the bottom_border view.
 */
var ClickableRow.bottomBorder: Boolean
    get() = findViewById<View>(R.id.bottom_border)?.visibility == View.VISIBLE
    set(value) = setBottomBorder(value)

/**
 * Returns the left_icon ImageView's current drawable, or null when the view or its drawable is
 * missing.
 */
var ClickableRow.leftIcon: Drawable?
    get() = findViewById<ImageView>(R.id.left_icon)?.drawable
    set(value) = setLeftIcon(value)

/** The upgrade note's title and message (the dialog shown when this version must be upgraded). */
fun UpgradeNoteDataStore.upgradeMessage(context: android.content.Context) = getUpgradeTitleAndMessage(context)

/** The options sheet listing [actions] for the sheet kind [type]. */
internal fun TicketService.Companion.newInstance(type: SheetType, actions: List<ActionDef>): TicketOptionsSheetFragment =
    TicketOptionsSheetFragment().apply { arguments = bundleOf("t" to type, "al" to ArrayList(actions)) }

/**
 * Shows the sheet from target through showFrom.
 */
internal fun TicketOptionsSheetFragment.show(target: Fragment) = showFrom(target)

/** Starts a purchase: the request's purchase details are loaded for [callback] (app.checkout.check). */
fun FavoriteActions.Companion.startPurchase(request: NewPurchaseRequest, dataStoreManager: AppStatusHolder, traceId: TraceId, callback: BackupInfo): Job =
    request.check(dataStoreManager, traceId, callback)
