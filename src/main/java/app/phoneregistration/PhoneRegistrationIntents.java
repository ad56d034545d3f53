/*
 * Builds the Intent that opens PhoneRegistrationActivity and records which source launched it,
 * storing the source's name() string under the shared IntentKey extra key.
 */
package app.phoneregistration;

import android.content.Context;
import android.content.Intent;

import app.callbacks.IntentKey;

import runtime.Checks;


public final class PhoneRegistrationIntents {
    public static Intent createIntent(Context context, IntentKey source) {
        Checks.checkNotNullParameter(context, "context");
        Checks.checkNotNullParameter(source, "source");

        Intent intent = new Intent(context, no.calvadex.mobile.activity.PhoneRegistrationActivity.class);
        intent.putExtra(IntentKey.Companion.getExtraKey(), source.name());

        return intent;
    }
}
