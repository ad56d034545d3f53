/*
 * Runs the profile, consent and password continuations directly against a stub server, started
 * fresh in setUp and stopped in tearDown. setUp also builds the AppStatusHolder from a preferences
 * file and stores the instance id before any call is made. Each continuation is invoked with the
 * context and a null second argument. Where a profile comes back, the result is cast to
 * DataAndConsents.
 */
package app.login

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.common.AppEnvironment
import app.payment2.FavoriteActions
import app.upgrade.AppStatusHolder
import app.upgrade.AppStatusStore
import app.upgrade.LastSelectedTabStore
import app.upgrade.UpgradeNoteDataStore
import consent.DataAndConsents
import instance.BackupSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import no.calvadex.mobile.exception.ServerException
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.StubServer
import ticket.TraceIdFactory
import java.io.File

// The account steps against the stub backend, as the stub's known installation: the profile is
// read and kept, a withdrawn consent (answered on the SETTINGS topic) shows on the next read, the required one
// without the number,
// and a password change needs the current password.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountStepsTest {
    private lateinit var server: StubServer
    private lateinit var context: Context
    private lateinit var state: AppStatusHolder

    @Before
    fun setUp() {
        server = StubServer(18293).start()
        context = RuntimeEnvironment.getApplication()
        AppEnvironment.current.baseUrl = server.baseUrl()
        val prefs = PreferenceDataStoreFactory.create { File(context.filesDir, "consent-test.preferences_pb") }
        state = AppStatusHolder(AppStatusStore(prefs), LastSelectedTabStore(prefs), UpgradeNoteDataStore(prefs))
        // the stub's known installation, which has a phone number and the restore consent
        BackupSupport.putValue(context, "instanceId", "inst-1")
    }

    @After
    fun tearDown() = server.stop()

    /**
     * first throws NoSuchElementException if no consent has the PHONE_RESTORE legal basis.
     */
    private fun restoreConsent(profile: DataAndConsents) = profile.consents.first { it.legalBasisRef == "PHONE_RESTORE" }

    @Test
    fun withdrawnConsentShowsOnTheNextProfileRead() {
        val before = FetchProfileContinuation(state, TraceIdFactory.create(), null).invoke(context, null) as DataAndConsents
        // The fetched profile equals the one FavoriteActions holds afterwards, so the fetch keeps
        // it there.
        assertEquals(before, FavoriteActions.profile)
        assertTrue(restoreConsent(before).isApproved)
        // Sends PHONE_RESTORE with a null second argument; the second fetch then shows that
        // consent as not approved.
        SendConsentContinuation("PHONE_RESTORE", null, state, TraceIdFactory.create()).invoke(context, null)
        val after = FetchProfileContinuation(state, TraceIdFactory.create(), null).invoke(context, null) as DataAndConsents
        assertFalse(restoreConsent(after).isApproved)
        // the number goes with its required consent (how the registration screen removes it)
        assertNull(after.phoneNumber)
    }

    @Test
    fun passwordChangeNeedsTheCurrentPassword() {
        try {
            // A wrong current password must end in a ServerException; reaching fail means the call
            // was accepted.
            ChangePasswordCoroutine(state, TraceIdFactory.create(), "feil", "nytt-passord", null).invoke(context, null)
            fail("a wrong current password is refused")
        } catch (e: ServerException) {
            assertEquals("USER_UNAUTHORIZED", e.messageCode.code)
        }
        // With the right current password the change succeeds, so the three calls depend on
        // running in this order.
        ChangePasswordCoroutine(state, TraceIdFactory.create(), "hemmelig", "nytt-passord", null).invoke(context, null)
        try {
            // After the change, reusing the old current password must be refused with the same
            // code.
            ChangePasswordCoroutine(state, TraceIdFactory.create(), "hemmelig", "igjen", null).invoke(context, null)
            fail("the old password no longer counts")
        } catch (e: ServerException) {
            assertEquals("USER_UNAUTHORIZED", e.messageCode.code)
        }
    }
}
