/*
 * Bundles many small one-argument callbacks into a single class: each instance pairs a receiver
 * object with an integer kind, and invoke switches on that kind to cast the receiver and pass the
 * argument on. List updates for kinds 16, 17, 18 and 21 go through onListChanged, and error
 * callbacks for kinds 11 to 13 go through the Throwable overload of invoke. The other kinds are
 * handled in their own branch or by a small handler object. Branches cast without checking, so a
 * kind paired with the wrong receiver type fails with ClassCastException only when the callback
 * runs.
 */
package app.dispatch

import android.content.Intent
import android.database.Cursor
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.SoftwareKeyboardController
// SET ASIDE #1
import com.google.android.gms.tasks.CancellationTokenSource
import app.fragment.controller.LastLocationHandler
import app.fragment.controller.LocationFragment
import app.fragment.controller.RestoreController
import app.fragment.controller.RestoreMessageHandler
import controllers.RestoreEvent
import countries.CountryCode
import io.reactivex.disposables.Disposable
import java.io.Serializable
import java.time.LocalDate
import java.util.UUID
import kotlin.jvm.internal.Lambda
import logging.AppLog
import app.ticket2.InfoPageElement
import navigation.openAppDetailsSettings
import navigation.openNotificationSettings
import notifications.NotificationSettingsUpdater
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.activity.RestoreSummaryActivity
import no.calvadex.mobile.activity.fragment.ChangeZonesFragment
import no.calvadex.mobile.activity.fragment.ConfirmPurchaseFragment
import no.calvadex.mobile.activity.fragment.ListInvalidPurchasesFragment
import no.calvadex.mobile.activity.fragment.ListPurchasesCallbacks
import no.calvadex.mobile.activity.fragment.ListPurchasesFragment
import no.calvadex.mobile.activity.fragment.PaymentNotificationSettingsFragment
import no.calvadex.mobile.activity.fragment.PickDateFragment
import no.calvadex.mobile.activity.fragment.RestoreFromPhoneNumberFragment
import no.calvadex.mobile.activity.fragment.TicketNotificationSettingsFragment
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.ServerException
import no.calvadex.mobile.feature.infopage.InfoPageFragment
import no.calvadex.mobile.feature.phoneNumber.countryCode.PickPhoneCountryCodeFragment
import panels.NotificationPanelController
import app.phone.PhoneNumber
import restore.RestoreMessageType

/**
 * One-argument callback whose behaviour is chosen by [kind]; [target] holds the value it was created with.
 */
class ActionHandler(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    // SET ASIDE #2

    fun onListChanged(list: List<Nothing>?) {
        // Kinds 16 and 17 call list!!, so a null list throws there, while kinds passed to
        // NotificationSettingsUpdater receive the nullable list unchanged.
        when (kind) {
            16 -> (target as ListInvalidPurchasesFragment).onListObserverUpdate(list!!)
            17 -> (target as ListPurchasesFragment).onListObserverUpdate(
                list!!,
                callback = ListPurchasesCallbacks.DEFAULT
            )
            // Kinds 18 (payment card expiry) and 21 (tickets) stand in NotificationSettingsUpdater (moved
            // out verbatim; the notification screens' requests build it): one copy.
            else -> NotificationSettingsUpdater(target, kind).onListChanged(list)
        }
    }

    /**
     * Casts to List<Nothing>? cannot be checked at runtime because of generic erasure, so the
     * element type of the list is never verified here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Most branches return Unit, but kind 10 returns a String, kind 26 an Int, and kind 23
        // whatever LastLocationHandler returns.
        return when (kind) {
            // SET ASIDE #3

            10 -> (target as CharSequence).substring(p1 as IntRange)

            // p1 must be a Throwable or the cast throws; the overload's own result is dropped and
            // Unit is returned instead.
            11 -> {
                invoke(p1 as Throwable)
                Unit
            }

            12 -> {
                invoke(p1 as Throwable)
                Unit
            }

            13 -> {
                invoke(p1 as Throwable)
                Unit
            }

            // Kind 14 ignores p1 and only tells the fragment to refresh.
            14 -> {
                (target as ChangeZonesFragment).onUserUpdate()
                Unit
            }

            // Kinds 15 and 19 both expect a LocalDate but deliver it to different fragments.
            15 -> {
                (target as ConfirmPurchaseFragment).onDatePicked(p1 as LocalDate)
                Unit
            }

            16 -> {
                // List kinds all go through onListChanged, which chooses the receiver again by the
                // same kind.
                onListChanged(p1 as List<Nothing>?)
                Unit
            }

            17 -> {
                onListChanged(p1 as List<Nothing>?)
                Unit
            }

            18 -> {
                onListChanged(p1 as List<Nothing>?)
                Unit
            }

            19 -> {
                (target as PickDateFragment).onDatePicked(p1 as LocalDate)
                Unit
            }

            20 -> {
                // The number is handed to the fragment's view model rather than to the fragment
                // itself.
                val phoneNumber = p1 as PhoneNumber
                (target as RestoreFromPhoneNumberFragment).phoneNumberViewModel.setPhoneNumber(phoneNumber)
                Unit
            }

            21 -> {
                onListChanged(p1 as List<Nothing>?)
                Unit
            }

            // SET ASIDE #4

            // SET ASIDE #5
            23 -> LastLocationHandler(target as LocationFragment).invoke(p1)

            // SET ASIDE #6
            24 -> {
                // A new handler wraps the controller on each call, and its result is discarded.
                RestoreMessageHandler(target as RestoreController).invoke(p1)
                Unit
            }

            25 -> {
                // The per-app notification settings screen exists only from API 26, so older
                // devices are sent to the general app details screen instead.
                if (Build.VERSION.SDK_INT < 26) {
                    val activity = (target as NotificationPanelController).fragment.activity!!
                    openAppDetailsSettings(activity)
                } else {
                    val activity = (target as NotificationPanelController).fragment.activity!!
                    openNotificationSettings(activity, null)
                }
                Unit
            }

            // Reads product_owner_id from the cursor's current row and returns it as an Int; p1 is
            // ignored, so the cursor must already be positioned on a row.
            26 -> {
                val cursor = target as Cursor
                cursor.getInt(cursor.getColumnIndex("product_owner_id"))
            }

            27 -> {
                (target as InfoPageFragment).onInfoPageElementClick(p1 as InfoPageElement)
                Unit
            }

            28 -> {
                (target as PickPhoneCountryCodeFragment).setResultAndFinish(p1 as CountryCode)
                Unit
            }

            else -> {
                (target as SoftwareKeyboardController?)?.hide()
                // Any kind not listed above lands here, and a null target skips hide(), so this
                // case does nothing when there is no keyboard controller.
                Unit
            }
        }
    }

    /**
     * The error itself is never inspected; only kind decides the action. Kind 11 disposes the Rx
     * subscription, and kinds that reach the else branch cancel the token source, which cancels
     * the tasks tied to its token.
     */
    fun invoke(error: Throwable) {
        when (kind) {
            11 -> (target as Disposable).dispose()
            // SET ASIDE #7
            else -> (target as CancellationTokenSource).cancel()
        }
    }
}
