/*
 * Forwards two callbacks to static ViewPickupCodeFragment methods: a selected item goes to
 * handleSelection, and d's argument, cast to c.b_2, goes to handleActivityResult.
 */
package no.calvadex.mobile.activity.fragment;

import common.SelectionItem;
import selection.SelectionListener;

public final class ViewPickupCodeCallback implements c.c_2, SelectionListener {

  public final ViewPickupCodeFragment fragment;

  public ViewPickupCodeCallback(ViewPickupCodeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSelection(SelectionItem ticket) {
    ViewPickupCodeFragment.handleSelection(fragment, ticket);
  }

  @Override
  public void d(Object result) {
    ViewPickupCodeFragment.handleActivityResult(fragment, (c.b_2) result);
  }
}
