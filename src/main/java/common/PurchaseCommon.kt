/*
 * Small shared purchase types: a clock that defers to DateTimeUtils, the two texts of a password
 * prompt, an error-dialog button action, and a parcelable record of the payment page the backend
 * asks for. confirmed is the record's only mutable field, so whoever holds the request can mark it
 * done in place.
 */
package common

import android.os.Parcelable
import app.ticket2.DateTimeUtils
import kotlinx.parcelize.Parcelize
import java.time.LocalDateTime

/** The app's clock for purchase times (DateTimeUtils.now). */
object AppClock {
    @JvmStatic
    fun now(): LocalDateTime = DateTimeUtils.now()
}

/** What the password dialog of a purchase says: its title and the action text under it. */
data class AuthRequest(val purchaseTxt: String, val actionTxt: String)

/** The password (and biometric choice) the password dialog and the new-password screen return under "p". */
typealias Credentials = app.ticket2.Authentication

/** What an error dialog's button does besides closing. */
enum class DialogAction { CLOSE, RELOAD }

/**
 * The payment step the backend asks for before a purchase can go on: the payment page (card form or
 * payment app) at [url]; [confirmed] once the user came back from it with success.
 */
@Parcelize
data class PaymentInputRequest(
    val orderId: String?,
    val url: String?,
    var confirmed: Boolean = false
) : Parcelable {
    companion object {
        /**
         * The key under which the request is put into and read from a bundle or intent; the writer
         * and the reader must use this same constant.
         */
        const val PARCEL_KEY = "paymentInputRequest"
    }
}
