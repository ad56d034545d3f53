package app.service

import no.calvadex.mobile.service.FcmMessageListenerService

/** Runs the app-status store's work in its own coroutine context.  */
suspend fun FcmMessageListenerService.FcmServiceJob() =
    dataStoreManager.appStatus.clearUserMessage()
