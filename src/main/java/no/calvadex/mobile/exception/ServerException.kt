package no.calvadex.mobile.exception

import android.os.Parcel
import app.purchase.parcel.ItemCreator
import android.os.Parcelable
import no.calvadex.mobile.restful.MessageCode as BaseSnackbarFragment
import no.calvadex.mobile.restful.TraceId

/**
 * Error reported by the server; its code drives the retry and client-blocked checks.
 */
class ServerException(
        override val messageCode: BaseSnackbarFragment,
        private val clientMethod: String,
        override val traceId: TraceId,
        override val originalCause: Throwable?
) : MessageException(messageCode, originalCause, traceId), Parcelable {

    /** The message code of the server's answer (what an upgrade note is stored under). */
    val errorMessageCode: BaseSnackbarFragment get() = messageCode

    /**
     * True when the server's answer named no code, so the message is the server's own text rather
     * than the one the app holds for a code (which the request callbacks handle by code).
     */
    fun hasServerMessage(): Boolean = messageCode.code == null

    /**
     * Unlike MessageException, it writes the trace id before the cause and has no request trace id
     * flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        messageCode.writeToParcel(dest, flags)
        dest.writeString(clientMethod)
        traceId.writeToParcel(dest, flags)
        dest.writeSerializable(originalCause)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServerException> = ItemCreator(9) as Parcelable.Creator<ServerException>
    }

}
