/*
 * A MessageCodeException built from a MessageCode object, whose code becomes the exception's code;
 * createErrorDialog shows that object's text directly. Its constructors take either a MessageCode
 * or a raw code string that MessageCode.fromCode resolves with a Context. ServerException and
 * ClientException build on it, and isRetryable puts both ahead of this class's timeout-only rule.
 */
package no.calvadex.mobile.exception

import android.content.Context
import app.purchase.parcel.ItemCreator
import android.os.Parcel
import android.os.Parcelable
import no.calvadex.mobile.restful.MessageCode as BaseSnackbarFragment
import no.calvadex.mobile.restful.TraceId

/**
 * messageCode is open, and subclasses override it with their own constructor property.
 */
open class MessageException(
        open val messageCode: BaseSnackbarFragment,
        private val error: Throwable?,
        final override val requestTraceId: TraceId?,
        override val traceId: TraceId
) : MessageCodeException(messageCode.code, error, requestTraceId, traceId), Parcelable {

    constructor(messageCode: BaseSnackbarFragment, cause: Throwable? = null, traceId: TraceId) :
            this(messageCode, cause, null, traceId)

    /** Java forms of the defaulted constructors; the mask is ignored, all values are given. */
    constructor(messageCode: BaseSnackbarFragment, cause: Throwable?, traceId: TraceId, mask: Int) :
            this(messageCode, cause, null, traceId)

    /**
     * Java form of the constructor below; the mask is ignored and every value is passed as given.
     */
    constructor(errorCode: String?, context: Context, cause: Throwable?, requestTraceId: TraceId?, traceId: TraceId, mask: Int) :
            this(BaseSnackbarFragment.fromCode(context, errorCode), cause, requestTraceId, traceId)

    /**
     * Here the code string is resolved through fromCode with the given context before the primary
     * constructor runs.
     */
    constructor(errorCode: String?, context: Context, cause: Throwable? = null,
                requestTraceId: TraceId? = null, traceId: TraceId) :
            this(BaseSnackbarFragment.fromCode(context, errorCode), cause, requestTraceId, traceId)

    final override fun describeContents() = 0

    /**
     * Writes the whole MessageCode object in place of the plain code string, then the cause, the
     * request trace id marker and value, and the trace id.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        messageCode.writeToParcel(dest, flags)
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
        val CREATOR: Parcelable.Creator<MessageException> = ItemCreator(8) as Parcelable.Creator<MessageException>
    }
}
