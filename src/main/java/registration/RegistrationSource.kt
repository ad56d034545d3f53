package registration

import android.app.Activity
import app.callbacks.IntentKey
import no.calvadex.mobile.activity.PhoneRegistrationActivity

/**
 * Where the SMS step was started from: the IntentKey the registration screens pass on (the SMS
 * screen's own readers, SharedFragmentResultHandler and SmsCodeVerifyLambda, type it IntentKey).
 */
typealias RegistrationSource = IntentKey

/** The screen a registration source returns to. */
class RegistrationTarget(val activityClass: Class<out Activity>)

/**
 * Every source opens the registration at PhoneRegistrationActivity (PhoneRegistrationFragment.
 * createIntent(context, source)), which stays below the number entry and SMS screens; the SMS step
 * returns there (CLEAR_TOP), and it shows the profile again with the new number.
 */
val IntentKey.target: RegistrationTarget
    get() = RegistrationTarget(PhoneRegistrationActivity::class.java)
