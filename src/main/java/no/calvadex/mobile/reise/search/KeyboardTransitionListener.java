/*
 * Hides the soft keyboard when a transition on the search fragment starts. When a transition ends,
 * it shows the keyboard for the search input, but only until the fragment's hasShownKeyboard flag
 * is set. Once that flag is true, later transitions hide the keyboard without bringing it back.
 * Cancel, pause and resume only check their argument.
 */
package no.calvadex.mobile.reise.search;

import android.transition.Transition;

import common.Checks;

import app.util2.AppUtilsKt;
import keyboard.KeyboardHelper;

public final class KeyboardTransitionListener implements Transition.TransitionListener {
  public final SearchFragment fragment;

  public KeyboardTransitionListener(SearchFragment searchFragment) {
    this.fragment = searchFragment;
  }

  @Override
  public final void onTransitionCancel(Transition transition) {
    Checks.checkNotNullParameter(transition, "transition");
  }

  @Override
  public final void onTransitionEnd(Transition transition) {
    Checks.checkNotNullParameter(transition, "transition");
    SearchFragment searchFragment = this.fragment;
    // Set right after the first showing, so the keyboard comes back automatically only once unless
    // the fragment clears the flag.
    if (!searchFragment.hasShownKeyboard) {
      KeyboardHelper.showKeyboard(searchFragment.getContext(), searchFragment.getBinding().searchInput);
      searchFragment.hasShownKeyboard = true;
    }
  }

  @Override
  public final void onTransitionPause(Transition transition) {
    Checks.checkNotNullParameter(transition, "transition");
  }

  @Override
  public final void onTransitionResume(Transition transition) {
    Checks.checkNotNullParameter(transition, "transition");
  }

  @Override
  public final void onTransitionStart(Transition transition) {
    Checks.checkNotNullParameter(transition, "transition");
    SearchFragment searchFragment = this.fragment;
    AppUtilsKt.hideKeyboard(searchFragment.getContext(), searchFragment.getBinding().searchInput);
  }
}
