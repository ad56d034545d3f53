/*
 * A singleton whose fromJson passes the context and JSON object to RemoteError's creator and
 * returns the MessageCode it parses. @JvmStatic also gives Java callers a static form.
 */
package app.error

import android.content.Context
import errors.RemoteError
import no.calvadex.mobile.restful.MessageCode
import org.json.JSONObject

/** The backend's ERROR topic content ({code, message}) as the error the app shows (RemoteError.fromPayload). */
object ErrorInfo {
    @JvmStatic
    fun fromJson(context: Context, json: JSONObject): MessageCode = RemoteError.CREATOR.fromPayload(context, json)
}
