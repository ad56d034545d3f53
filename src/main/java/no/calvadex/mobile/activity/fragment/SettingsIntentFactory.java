/*
 * Builds the intent that opens the settings activity, optionally naming an element to scroll to.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.content.Intent;

import no.calvadex.mobile.activity.SettingsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsIntentFactory {
    public static Intent createIntent(Context context, String scrollToElement) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(scrollToElement, "scrollToElement");
        Intent intent = new Intent(context, SettingsActivity.class);
        // An empty name adds no extra at all, rather than an empty one.
        if (scrollToElement.length() > 0) {
            intent.putExtra("ase", scrollToElement);
        }
        return intent;
    }
}
