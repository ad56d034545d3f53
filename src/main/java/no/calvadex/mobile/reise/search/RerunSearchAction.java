package no.calvadex.mobile.reise.search;

import common.Checks;

import io.reactivex.functions.Action;

/**
 * SearchAction kind 0, moved here (SearchAction's other kind needs the my-place editor's host,
 * still listed): reruns an empty search.
 */
public final class RerunSearchAction implements Action {
  public final int kind;
  public final Object target;

  public RerunSearchAction(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    SearchPresenter searchPresenter;
    Object obj = this.target;
        searchPresenter = (SearchPresenter) obj;
        Checks.checkNotNullParameter(searchPresenter, "this$0");
        // Empty query makes search show the default lists instead of querying the API.
        searchPresenter.search("", searchPresenter.placeRepository.getSavedLocation());
  }
}
