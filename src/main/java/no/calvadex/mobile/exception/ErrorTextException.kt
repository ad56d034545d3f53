/*
 * An app error that carries a title and message ready for display, which createErrorDialog uses
 * instead of looking up a code. By default it is silent, meaning it is not logged when built.
 */
package no.calvadex.mobile.exception

import android.os.Parcel
import app.purchase.parcel.ItemCreator
import android.os.Parcelable
import app.ticket2.TextAndMessage
import ticket.TraceIdFactory

/**
 * Passing reported = !silent makes a silent instance count as already reported, so AppException's
 * init skips logging; the title/message constructor sets silent to false and is therefore logged.
 */
class ErrorTextException(val errorText: TextAndMessage? = null, private val silent: Boolean = true)
    : AppException(reported = !silent, traceId = TraceIdFactory.generate()), Parcelable {

    constructor(title: String?, message: String?) :
            this(TextAndMessage(title, message), false)

    /** The default-arguments form Java callers use: [defaults] marks the arguments left at their default. */
    constructor(errorText: TextAndMessage?, defaults: Int) :
            this(if (defaults and 1 != 0) null else errorText)

    /**
     * Writes the text, then the silent flag as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(errorText, flags)
        parcel.writeInt(if (silent) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorTextException> = ItemCreator(6) as Parcelable.Creator<ErrorTextException>
    }
}
