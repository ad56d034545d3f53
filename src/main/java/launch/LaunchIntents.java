/*
 * A static helper with no instances; createIntent passes its arguments unchanged to
 * MainActivity.createIntent, so the intent's extras and flags are whatever that method sets.
 */
package launch;

import android.content.Context;
import android.content.Intent;

import no.calvadex.mobile.activity.MainActivity;

/** Intents into the main screen from pages outside it (the city bike page's "buy ticket" link). */
public final class LaunchIntents {
    private LaunchIntents() {
    }

    /** The main screen; openBuyScreen opens the buy sheet on it at once. */
    public static Intent createIntent(Context context, boolean openBuyScreen) {
        return MainActivity.createIntent(context, openBuyScreen);
    }
}
