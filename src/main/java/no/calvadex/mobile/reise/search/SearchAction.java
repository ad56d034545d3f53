/*
 * Runs one of two callbacks chosen by kind. Kind 0 starts an empty-query search on the presenter
 * using the saved location. Any other kind marks the place as set on the DalvoLor view and then
 * finishes that view's activity.
 */
package no.calvadex.mobile.reise.search;

import common.Checks;

import io.reactivex.functions.Action;

import app.dalvolor.DalvoLorPresenter;
import app.dalvolor.DalvoLorView;

public final class SearchAction implements Action {
  public final int kind;
  public final Object target;

  public SearchAction(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    SearchPresenter searchPresenter;
    int kind = this.kind;
    Object obj = this.target;
    switch (kind) {
      case 0:
        searchPresenter = (SearchPresenter) obj;
        Checks.checkNotNullParameter(searchPresenter, "this$0");
        // An empty query takes the branch of search that hides the clear button and loads history
        // lists, with no API request.
        searchPresenter.search("", searchPresenter.placeRepository.getSavedLocation());
        return;
      default:
        DalvoLorPresenter myPlaceHost = (DalvoLorPresenter) obj;
        Checks.checkNotNullParameter(myPlaceHost, "this$0");
        DalvoLorView myPlaceView = myPlaceHost.view;
        if (myPlaceView != null) {
          // The flag is set before the activity finishes; both steps read the view and throw if it
          // is null.
          myPlaceView.setFlagThatMyPlaceHaveBeenSet();
          DalvoLorView myPlaceView2 = myPlaceHost.view;
          if (myPlaceView2 != null) {
            myPlaceView2.finishActivity();
            return;
          } else {
            Checks.throwUninitializedPropertyAccessException("view");
            throw null;
          }
        } else {
          Checks.throwUninitializedPropertyAccessException("view");
          throw null;
        }
    }
  }
}
