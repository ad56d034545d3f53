/*
 * Routes focus changes from the two fields of the new-password screen to the fragment's static
 * handler for that field, passing along the view binding.
 */
package no.calvadex.mobile.activity.fragment;

import android.view.View;

import app.ui.binding.NewPasswordFragmentBinding;

public final class PasswordFocusListener implements View.OnFocusChangeListener {
   // 0: password field, otherwise the confirmation field
   public final int kind;
   public final NewPasswordFragmentBinding state;
   public final NewPasswordFragment fragment;

   public PasswordFocusListener(NewPasswordFragmentBinding state, NewPasswordFragment fragment, int kind) {
      this.kind = kind;
      this.state = state;
      this.fragment = fragment;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      // Any kind other than 0 is handled as the confirmation field.
      switch (kind) {
         case 0:
            NewPasswordFragment.onPasswordFocusChange(state, fragment, view, hasFocus);
            return;
         default:
            NewPasswordFragment.onPasswordConfirmFocusChange(state, fragment, view, hasFocus);
            return;
      }
   }
}
