/*
 * Builds the explicit intent that starts EmailRegistrationActivity and carries the boolean
 * argument as an extra.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.content.Intent;

import checks.RuntimeChecks;

public final class EmailRegistrationIntents {
    public static Intent createIntent(Context context, boolean bl) {
        RuntimeChecks.checkParameter(context, "context");
        Intent intent = new Intent(context, no.calvadex.mobile.activity.EmailRegistrationActivity.class);
        // The flag travels under the key "fsd", and the started activity must read that same key
        // to see it.
        intent.putExtra("fsd", bl);
        return intent;
    }

    /** The ticket screen's name for {@link #createIntent}. */
    public static Intent create(Context context, boolean bl) {
        return createIntent(context, bl);
    }
}
