/*
 * A static factory that builds the new-password activity's intent and stores the mode's name as
 * its extra.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.content.Intent;

import no.calvadex.mobile.activity.NewPasswordActivity;

/**
 * The new-password screen's intent factory as Java callers name it: the screen's activity with
 * the mode's name under NewPasswordMode's extra key (as NewPasswordIntents builds it).
 */
public final class NewPasswordFragmentCompanion {
    private NewPasswordFragmentCompanion() {
    }

    public static Intent createIntent(Context context, NewPasswordMode mode) {
        Intent intent = new Intent(context, NewPasswordActivity.class);
        // Stores the enum's name, which NEW_PASSWORD_MODE reads back with valueOf; a null mode
        // throws here.
        intent.putExtra(NewPasswordMode.Companion.getExtraKey(), mode.name());
        return intent;
    }
}
