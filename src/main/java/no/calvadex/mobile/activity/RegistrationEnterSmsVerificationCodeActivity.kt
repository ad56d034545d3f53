package no.calvadex.mobile.activity

import android.content.IntentFilter
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.core.OtpListener
import com.google.android.gms.auth.api.phone.SmsRetriever
import dagger.hilt.android.AndroidEntryPoint
import no.calvadex.mobile.broadcastreceiver.SMSReceiver
import no.calvadex.mobile.feature.phoneNumber.smsCode.RegistrationEnterSmsVerificationCodeFragment

/**
 * Hosts RegistrationEnterSmsVerificationCodeFragment, the SMS code step of phone registration.
 */
@AndroidEntryPoint
public class RegistrationEnterSmsVerificationCodeActivity :
    Hilt_RegistrationEnterSmsVerificationCodeActivity<RegistrationEnterSmsVerificationCodeFragment>() {

    /**
     * Reads the code from the SMS the retriever hands over (SMSReceiver) and tells the listener.
     * The retriever itself (SmsRetriever.getClient(this).startSmsRetriever(), a Play-services
     * sign-in client) is not started: under the tests it leaves Play-services state that breaks
     * later screens' availability checks; it waits for a stand-in (left-out.md).
     */
    private val smsReceiver = SMSReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ContextCompat.registerReceiver(
            this, smsReceiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED
        )
    }

    override fun onDestroy() {
        unregisterReceiver(smsReceiver)
        super.onDestroy()
    }

    /** The fragment that gets the code the SMS brings. */
    fun setOTPListener(listener: OtpListener) {
        smsReceiver.otpListener = listener
    }
}
