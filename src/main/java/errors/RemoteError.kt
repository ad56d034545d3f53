/*
 * A code gets its own text through a runtime lookup of a string resource named from the code, so
 * adding a string error_<code> is enough to give that code its own text. No other state is kept.
 */
package errors

import android.content.Context
import app.ticket2.TextAndMessage
import no.calvadex.mobile.restful.MessageCode
import no.fylkestrafikk.tromsbillett.R
import org.json.JSONObject

/**
 * The content of the backend's ERROR topic ({"code", "message"}) as the app's MessageCode: a code
 * the app has its own text for (string error_<code>) shows that text; any other code shows the
 * server's message, or the general error text when it sent none.
 */
object RemoteError {

    @JvmField
    val CREATOR: RemoteError = this

    @JvmStatic
    fun fromPayload(context: Context, payload: JSONObject): MessageCode {
        // An absent or empty code becomes null and skips the resource lookup.
        val code = payload.optString("code").ifEmpty { null }
        // getIdentifier gives 0 when no such string exists; e.g. code 404 looks up error_404.
        val id = if (code == null) 0 else context.resources.getIdentifier("error_$code", "string", context.packageName)
        if (id != 0) return MessageCode.fromCode(context, code)
        // ifBlank also sends a message of only spaces to the general text.
        val message = payload.optString("message").ifBlank { context.getString(R.string.error_general_message) }
        // The code kept here may be null when the payload had none.
        return MessageCode(code, TextAndMessage(context.getString(R.string.error_general_title), message))
    }
}
