/*
 * Delegates to StatusMessageFactory, so a cancel failure arrives as what 2 with the error under
 * "e".
 */
package messages

import android.os.Message
import no.calvadex.mobile.exception.AppException

/** A failed cancel's reply to the ticket screen: the same EXCEPTION message as the other operations'. */
object CancelMessageFactory {
    @JvmStatic
    fun errorMessage(error: AppException): Message = StatusMessageFactory.errorMessage(error)
}
