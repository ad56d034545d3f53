/*
 * Stores the chosen tab in the "searchPrefs" shared preferences under "tabPosition".
 * SearchPresenter.getTabPosition reads it back, defaulting to 0.
 */
package no.calvadex.mobile.reise.search;

import common.Checks;

import io.reactivex.functions.Action;

public final class SaveTabPositionAction implements Action {
  public final SearchPresenter presenter;
  public final int tabPosition;

  public SaveTabPositionAction(SearchPresenter searchPresenter, int tabPosition) {
    this.presenter = searchPresenter;
    this.tabPosition = tabPosition;
  }

  @Override
  public final void run() {
    SearchPresenter searchPresenter = this.presenter;
    Checks.checkNotNullParameter(searchPresenter, "this$0");
    SearchView searchView = searchPresenter.view;
    if (searchView != null) {
      // apply writes in the background without blocking. run needs the presenter's view set, or it
      // throws.
      searchView.getContext()
          .getSharedPreferences("searchPrefs", 0)
          .edit()
          .putInt("tabPosition", tabPosition)
          .apply();
      return;
    }
    Checks.throwUninitializedPropertyAccessException("view");
    throw null;
  }
}
