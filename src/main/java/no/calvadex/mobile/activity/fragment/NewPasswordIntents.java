/*
 * Builds the Intent for NewPasswordActivity, storing the mode's enum name under NewPasswordMode's
 * extra key; a null mode throws at mode.name().
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.content.Intent;

import no.calvadex.mobile.activity.NewPasswordActivity;

public final class NewPasswordIntents {

  public static Intent createIntent(Context context, NewPasswordMode mode) {
    Intent intent = new Intent(context, NewPasswordActivity.class);
    intent.putExtra(NewPasswordMode.Companion.getExtraKey(), mode.name());
    return intent;
  }
}
