/*
 * A MessageException for failures on the client side of a request. It keeps the name of the client
 * method and draws a new trace id from TraceIdFactory each time one is built. The secondary
 * constructors turn a code string into a MessageCode, using either a Context or the request's own
 * context and method.
 */
package no.calvadex.mobile.exception

import android.content.Context
import app.purchase.parcel.ItemCreator
import android.os.Parcel
import android.os.Parcelable
import no.calvadex.mobile.restful.MessageCode as BaseSnackbarFragment
import app.remote.BaseRequest
import ticket.TraceIdFactory

/**
 * No request trace id is passed, so it stays null; AppException.isRetryable treats this type as
 * always retryable.
 */
class ClientException(
        override val messageCode: BaseSnackbarFragment,
        val clientMethod: String,
        override val originalCause: Throwable?
) : MessageException(messageCode, originalCause, TraceIdFactory.generate()), Parcelable {

    constructor(errorCode: String?, context: Context, clientMethod: String, originalCause: Exception?) :
            this(BaseSnackbarFragment.fromCode(context, errorCode), clientMethod, originalCause)

    constructor(errorCode: String?, request: BaseRequest, originalCause: Exception?) :
            this(BaseSnackbarFragment.fromCode(request.context, errorCode), request.method, originalCause)

    /**
     * Writes message code, method and cause only; neither trace id is written here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        messageCode.writeToParcel(parcel, flags)
        parcel.writeString(clientMethod)
        parcel.writeSerializable(originalCause)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClientException> = ItemCreator(5) as Parcelable.Creator<ClientException>
    }
}
