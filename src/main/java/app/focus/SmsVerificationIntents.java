/*
 * Builds the Intent that opens the SMS verification code activity, carrying the data-and-consents
 * object and the name of the screen it came from.
 */
package app.focus;

import android.content.Context;
import android.content.Intent;

import app.callbacks.IntentKey;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.activity.RegistrationEnterSmsVerificationCodeActivity;
import consent.DataAndConsents;

public final class SmsVerificationIntents {

    public static Intent createIntent(Context appContext, DataAndConsents dataAndConsent, IntentKey sourceActivity) {
        Intrinsics.checkNotNullParameter(dataAndConsent, "dataAndConsent");
        // Only these two are null-checked; appContext goes to the Intent constructor as given.
        Intrinsics.checkNotNullParameter(sourceActivity, "sourceActivity");
        Intent intent = new Intent(appContext, RegistrationEnterSmsVerificationCodeActivity.class);
        intent.putExtra(DataAndConsents.EXTRA_KEY, dataAndConsent);
        // The source is stored as its enum name string, so the receiver must map it back by that
        // name.
        intent.putExtra(IntentKey.Companion.getExtraKey(), sourceActivity.name());
        return intent;
    }
}
