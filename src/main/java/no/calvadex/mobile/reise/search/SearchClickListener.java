/*
 * Routes clicks on the search screen: kind 0 calls onBackClick, and any other kind calls
 * onClearClick, so one class serves both buttons.
 */
package no.calvadex.mobile.reise.search;

import android.view.View;

public final class SearchClickListener implements View.OnClickListener {
  public final int kind;
  public final SearchFragment fragment;

  public SearchClickListener(SearchFragment searchFragment, int kind) {
    this.kind = kind;
    this.fragment = searchFragment;
  }

  @Override
  public final void onClick(View view) {
    int kind = this.kind;
    SearchFragment searchFragment = this.fragment;
    switch (kind) {
      case 0:
        SearchFragment.onBackClick(searchFragment, view);
        return;
      default:
        SearchFragment.onClearClick(searchFragment, view);
        return;
    }
  }
}
