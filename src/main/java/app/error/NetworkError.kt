/*
 * Records a server error in the log and shows nothing. The message holds the error's code and the
 * simple class name of the context passed in, such as an activity's class name.
 */
package app.error

import android.content.Context
import app.service.Logger2
import no.calvadex.mobile.restful.MessageCode

/** Server errors a screen answers itself (no error dialog): they are only written to the log. */
class NetworkError {
    companion object {
        fun handleError(context: Context, messageCode: MessageCode) {
            Logger2.log("NetworkError", "Server error ${messageCode.code} handled by the screen (${context.javaClass.simpleName})")
        }
    }
}
