package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.content.Intent;

/**
 * The new-password screen's intent factory as Java callers name it: the screen's activity with
 * the mode's name under NewPasswordMode's extra key (as NewPasswordIntents builds it). The
 * activity is named by class name, so the callers do not need the screen in the build.
 */
public final class NewPasswordFragmentCompanion {
    private NewPasswordFragmentCompanion() {
    }

    public static Intent createIntent(Context context, NewPasswordMode mode) {
        Intent intent = new Intent().setClassName(context, "no.calvadex.mobile.activity.NewPasswordActivity");
        intent.putExtra(NewPasswordMode.Companion.getExtraKey(), mode.name());
        return intent;
    }
}
