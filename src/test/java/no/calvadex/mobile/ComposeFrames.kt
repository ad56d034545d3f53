/*
 * Clears two private boolean fields of the main AndroidUiDispatcher by reflection, so it posts its
 * dispatch and frame callbacks again.
 */
package no.calvadex.mobile

import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor

/**
 * Lets Compose draw frames again in a test that follows another Compose test: the main thread's
 * UI dispatcher outlives Robolectric's reset of the looper and choreographer and keeps believing
 * that its dispatch and frame callbacks are still posted, so no later state change recomposes.
 */
fun resetComposeFrames() {
    // The interceptor of AndroidUiDispatcher.Main is the dispatcher instance; the !! fails at once
    // if none is found.
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
    for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
        // getDeclaredField throws NoSuchFieldException if the dispatcher's class has no field of
        // that name.
        dispatcher.javaClass.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(dispatcher, false)
    }
}
