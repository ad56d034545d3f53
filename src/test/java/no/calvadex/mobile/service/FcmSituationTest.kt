/*
 * Sends one SHOW_SITUATION_DETAIL push to the messaging service and waits until its notification
 * is posted. The fetch against the stub server ends after the handler returns, so the test polls
 * for up to 10 seconds while idling the main looper. It then reads the Situation list back from
 * the notification's content intent.
 */
package no.calvadex.mobile.service

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import app.common.AppEnvironment
import com.google.firebase.messaging.RemoteMessage
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.reise.model.entur.Situation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import kotlin.concurrent.thread

// SHOW_SITUATION_DETAIL: the push names a situation; the messaging service fetches it from the
// journey planner (getSituation) and shows the push's notification, opening the situation screen.
@RunWith(RobolectricTestRunner::class)
class FcmSituationTest {
    /**
     * Started when the test instance is built, on a fixed port, and stopped in stop().
     */
    private val server = StubServer(18310).start()

    @After
    fun stop() {
        AppDatabase.INSTANCE = null
        // The database is cleared before the server is stopped, and AppDatabase.INSTANCE is reset
        // so the next test starts fresh.
        server.stop()
    }

    @Test
    fun situationPushShowsNotificationWithFetchedSituation() {
        // Must be set before the push, so the situation is fetched from the stub.
        AppEnvironment.current.baseUrl = server.baseUrl()
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(FcmMessageListenerService::class.java).create().get()
        thread {
            service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("command", "SHOW_SITUATION_DETAIL").addData("situation_number", "TRO:SituationNumber:1")
                .addData("gcm.n.e", "1").addData("gcm.n.title", "Avvik").addData("gcm.n.body", "Omkjøring")
                .addData("gcm.n.android_channel_id", "severe situations").build())
        }.join()
        // The Robolectric shadow records every posted notification for inspection.
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val deadline = System.currentTimeMillis() + 10_000
        while (notifications.allNotifications.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // Exactly one notification must be posted for the single push.
        val shown = notifications.allNotifications.single()
        // The situation screen gets the situations through the "deviations" extra; the summary
        // checked below must be the fetched text, not the push body.
        val situations = shadowOf(shown.contentIntent).savedIntent.getParcelableArrayListExtra<Situation>("deviations")!!
        assertEquals("TRO:SituationNumber:1", situations.single().situationNumber)
        assertEquals("Omkjøring ved UNN", situations.single().summary.single().value)
    }
}
