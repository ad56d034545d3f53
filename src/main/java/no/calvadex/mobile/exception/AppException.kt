/*
 * Base application error that carries the original cause, an optional request trace id and a trace
 * id. Unless it is marked reported, it logs itself once while it is built. createErrorDialog picks
 * its message by subclass, and isRetryable chooses the dialog's buttons. isClientBlocked flags
 * server codes that stop the client. Its Parcelable form writes the fields in a fixed order, and
 * the reader behind CREATOR has to follow that order.
 */
package no.calvadex.mobile.exception

import android.content.Context
import app.purchase.parcel.ItemCreator
import android.os.Parcel
import android.os.Parcelable
import app.dialog.DialogText
import no.calvadex.mobile.restful.MessageCode as BaseSnackbarFragment
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.restful.TraceId
import app.util.AppGlobals
import app.util.AppGlobals.LOGGER
import java.io.IOException

open class AppException(
        open val originalCause: Throwable?,
        open val requestTraceId: TraceId?,
        open val traceId: TraceId,
        private var reported: Boolean
) : RuntimeException(originalCause), Parcelable {

    /**
     * reported defaults to false, so an exception built this way is logged from init.
     */
    constructor(originalCause: Throwable? = null, reported: Boolean = false, traceId: TraceId) :
            this(originalCause, null, traceId, reported)

    /** Java form of the defaulted constructor above; the mask is ignored, all values are given. */
    constructor(originalCause: Throwable?, reported: Boolean, traceId: TraceId, mask: Int) :
            this(originalCause, null, traceId, reported)

    /** An app error wrapping [exception] (not yet reported). */
    constructor(exception: Throwable?, traceId: TraceId) : this(exception, null, traceId, false)

    init {
        // Logs once with logToSentry off, then sets the flag. Subclasses that pass reported = true
        // skip this step.
        if (!this.reported) {
            this.reported = true
            LOGGER.logException(this, this.requestTraceId, this.traceId, logToSentry = false)
        }

        // The stack trace of the cause is printed only once AppGlobals has been initialized.
        if (AppGlobals.initialized) {
            this.originalCause?.printStackTrace()
        }
    }

    /** The title and message of this error, as a status view shows them. */
    fun getErrorMessage(context: Context): dialog.ErrorMessage =
        createErrorDialog(context).let { dialog.ErrorMessage(it.title, it.message) }

    fun createErrorDialog(context: Context): DialogText {
        // MessageException is tested before MessageCodeException because it extends that class;
        // swapped, its own messageCode would be ignored. An ErrorTextException with no text falls
        // back to the same message as unlisted types.
        val message = when (this) {
            is MessageException -> messageCode.text
            is MessageCodeException -> BaseSnackbarFragment.fromCode(context, code).text
            is ErrorTextException -> errorText ?: BaseSnackbarFragment.fromMessage(context, "").text
            else -> BaseSnackbarFragment.fromMessage(context, "").text
        }

        // A retryable error gets a retry button plus close; any other error gets close alone and
        // no second button.
        return if (isRetryable()) {
            DialogText(
                    message,
                    context.getString(R.string.dialog_retry_okBtn),
                    context.getString(R.string.close)
            )
        } else {
            DialogText(
                    message,
                    context.getString(R.string.close),
                    null
            )
        }
    }

    fun isRetryable(): Boolean {
        // A cause that is an IOException makes any error retryable. ServerException is retryable
        // unless its code is listed, so "PAYMENT_TECH_FAIL" gives false. ClientException is always
        // retryable. A plain MessageException is retryable only for the timeout and IO codes.
        // ServerException and ClientException extend MessageException, so their branches have to
        // come before it.
        return cause is IOException || when (this) {
            is ServerException -> {
                when (code) {
                    "PRODUCT_UNAVAILABLE",
                    "PASSWORD_BLOCKED",
                    "USER_UNAUTHORIZED",
                    "INSTANCE_BLOCKED",
                    "WRONG_CLIENT_TIME",
                    "NEW_PASSWORD_INVALID",
                    "PICKUP_CODE_UNKNOWN",
                    "PAYMENT_TECH_FAIL" -> false
                    else -> true
                }
            }
            is ClientException -> true
            is MessageException -> {
                when (messageCode.code) {
                    "PAYMENT_TIMEOUT",
                    "CONNECTION_TIMEOUT",
                    "SOCKET_TIMEOUT",
                    "GENERAL_IO_EXCEPTION" -> true
                    else -> false
                }
            }
            else -> false
        }
    }

    /**
     * Only these three ServerException codes count as blocked; all other types and codes give
     * false.
     */
    fun isClientBlocked(): Boolean {
        if (this is ServerException) {
            return when (code) {
                "WRONG_CLIENT_TIME",
                "INSTANCE_BLOCKED",
                "VERSION_NOT_SUPPORTED" -> true
                else -> false
            }
        }

        return false
    }

    override fun describeContents() = 0

    /**
     * The order is cause, reported flag, a 0/1 marker followed by the request trace id when it is
     * present, then the trace id.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(originalCause)
        dest.writeInt(if (reported) 1 else 0)
        requestTraceId.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        traceId.writeToParcel(dest, flags)
    }

    companion object {
        /**
         * Reading back is done by ItemCreator, and its reads must follow writeToParcel's order.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AppException> = ItemCreator(4) as Parcelable.Creator<AppException>
    }
}
