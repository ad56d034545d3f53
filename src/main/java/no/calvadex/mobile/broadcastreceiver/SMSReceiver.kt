/*
 * Handles SMS Retriever broadcasts. On success, the first run of digits in the message is passed
 * to the listener as the one-time code. On timeout, a warning is logged. Any other status does
 * nothing.
 */
package no.calvadex.mobile.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.core.OtpListener
import app.service.Logger2 as Logger
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.util.regex.Pattern

class SMSReceiver : BroadcastReceiver() {

    /**
     * Set by the owner of the receiver; while it is null, any code found is dropped.
     */
    var otpListener: OtpListener? = null

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status

            // A missing extra, or one that is not a Status, gives a null code that matches neither
            // branch, so nothing happens.
            when (status?.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    (extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE) as? String)?.let {
                        val numbers = Pattern.compile("\\d+")
                        val matcher = numbers.matcher(it)
                        // Only the first digit run counts: "Use 4821 to log in" yields "4821", but
                        // "Step 2: 4821" yields "2". A message with no digits is ignored.
                        if (matcher.find()) {
                            val otpCode = matcher.group()
                            otpListener?.onOTPReceived(otpCode)
                        }
                    }
                }

                CommonStatusCodes.TIMEOUT -> {
                    Logger.warn(logTag, "SmsRetriever timeout")
                }
            }
        }
    }

    companion object {
        private val logTag = SMSReceiver::class.java.name
    }
}
