/*
 * Builds a plain explicit intent that starts MainActivity from the given context, with no extras.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.content.Intent;

import checks.RuntimeChecks;
import no.calvadex.mobile.activity.MainActivity;

public final class MainActivityIntents {
    public static Intent createIntent(Context context) {
        RuntimeChecks.checkParameter(context, "context");
        return new Intent(context, MainActivity.class);
    }
}
