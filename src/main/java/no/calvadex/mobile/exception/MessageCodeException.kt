/*
 * An app error identified by a code string. It passes reported = true so AppException's init does
 * not log it, then logs itself in its own init. getLocalizedMessage falls back to the code when
 * there is no usable message. Its parcel form is the code, cause, a request trace id marker and
 * value, then the trace id.
 */
package no.calvadex.mobile.exception

import android.os.Parcel
import app.purchase.parcel.ItemCreator
import android.os.Parcelable
import no.calvadex.mobile.restful.TraceId
import app.util.AppGlobals.LOGGER

/**
 * A [Parcelable] object representation of [BaseSnackbarFragment] used for accessing the error code.
 *
 * @param code The [BaseSnackbarFragment] code.
 */
open class MessageCodeException(
        val code: String?,
        private val error: Throwable?,
        override val requestTraceId: TraceId?,
        override val traceId: TraceId
) : AppException(error, requestTraceId, traceId, true), Parcelable {

    /**
     * When the inherited message is null or blank, the code is returned; for a cause whose message
     * is blank, the result is the code. The method is final so subclasses keep this fallback.
     */
    final override fun getLocalizedMessage(): String? {
        val message = super.getLocalizedMessage()
        return if (message != null && !message.isBlank()) super.getLocalizedMessage() else code
    }

    /**
     * The cause defaults to null and the request trace id is always null.
     */
    constructor(code: String, cause: Exception? = null, traceId: TraceId) :
            this(code, cause, null, traceId)

    /** Java form of the defaulted constructor above; the mask is ignored, all values are given. */
    constructor(code: String, cause: Exception?, traceId: TraceId, mask: Int) :
            this(code, cause, null, traceId)

    init {
        // Runs once for each instance, subclasses included, because the superclass was told the
        // error was already reported.
        LOGGER.logException(this, requestTraceId, traceId, logToSentry = false)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The code comes first and there is no reported flag, unlike AppException's layout.
        dest.writeString(code)
        dest.writeSerializable(error)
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
        @JvmField
        val CREATOR: Parcelable.Creator<MessageCodeException> = ItemCreator(7) as Parcelable.Creator<MessageCodeException>
    }
}
