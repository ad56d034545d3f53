/*
 * Hosts the SMS code step, keeps a receiver for the SMS retriever's broadcast registered from
 * onCreate to onDestroy, and starts the retriever. The hosted fragment attaches the listener that
 * gets the code, through setOTPListener.
 */
package no.calvadex.mobile.activity

import android.content.IntentFilter
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.core.OtpListener
import com.google.android.gms.auth.api.phone.SmsRetriever
import dagger.hilt.android.AndroidEntryPoint
import no.calvadex.mobile.broadcastreceiver.SMSReceiver
import no.calvadex.mobile.feature.phoneNumber.smsCode.RegistrationEnterSmsVerificationCodeFragment
import no.fylkestrafikk.tromsbillett.R
import ui.setupToolbar

/**
 * Hosts RegistrationEnterSmsVerificationCodeFragment, the SMS code step of phone registration.
 */
@AndroidEntryPoint
public class RegistrationEnterSmsVerificationCodeActivity :
    Hilt_RegistrationEnterSmsVerificationCodeActivity<RegistrationEnterSmsVerificationCodeFragment>() {

    /** Reads the code from the SMS the retriever hands over (SMSReceiver) and tells the listener. */
    private val smsReceiver = SMSReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(this, R.string.phone_number, false)
        // The broadcast comes from outside the app, so the receiver is exported, and requiring
        // SmsRetriever.SEND_PERMISSION accepts only senders that hold that permission.
        ContextCompat.registerReceiver(
            this, smsReceiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED
        )
        // Started after the receiver is registered, so a broadcast from this retriever already has
        // a receiver.
        SmsRetriever.getClient(this).startSmsRetriever()
    }

    override fun onDestroy() {
        // Matches the registration in onCreate and runs before super.onDestroy.
        unregisterReceiver(smsReceiver)
        super.onDestroy()
    }

    /** The fragment that gets the code the SMS brings. */
    fun setOTPListener(listener: OtpListener) {
        // Stores the listener on the receiver, and a later call replaces the earlier listener.
        smsReceiver.otpListener = listener
    }
}
