package app.service

import app.ticket2.TextAndMessage
import no.calvadex.mobile.service.FcmMessageListenerService

/** Runs the app-status store's work in its own coroutine context.  */
suspend fun FcmMessageListenerService.FcmServiceTimedJob(epoch: Long, messageData: TextAndMessage) {
    // Overwrites the stored user message with this epoch and data.
    dataStoreManager.appStatus.writeUserMessage(epoch, messageData)
}
