/*
 * Click listener that, depending on its action code, either forwards a stored bundle to a
 * controller's fragment as an activity result or toggles a realtime favorite. target and payload
 * are untyped and are cast per code. Codes 0 to 2 need a Bundle payload and the matching
 * controller type; any other code needs a RealtimeFavoritesView and a RealtimeFavoriteItem.
 */
package app.fragment.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.checks.RuntimeChecks;
import no.calvadex.mobile.view.module.realtime.RealtimeFavoriteItem;
import no.calvadex.mobile.view.module.realtime.RealtimeFavoritesView;

public final class ResultForwardingClickListener implements View.OnClickListener {
  public final int action;

  public final Object target;
  public final int requestCode;
  public final Object payload;

  /**
   * value selects the branch in onClick, and requestCode goes either to onActivityResult or to
   * toggleFavorite.
   */
  public ResultForwardingClickListener(final Object target, final int requestCode, final Object payload, int value) {
    this.action = value;
    this.target = target;
    this.requestCode = requestCode;
    this.payload = payload;
  }

  @Override
  public final void onClick(final View view) {
    int action = this.action;
    int requestCode = this.requestCode;
    Object payload = this.payload;
    Object target = this.target;
    // Cases 0 to 2 replay a result into the controller's fragment as RESULT_OK, with payload
    // under "returnPackage", the shape handleActivityResult reads.
    switch (action) {
      case 0: {
        final FragmentController controller = (OfflineCardController) target;
        Bundle bundle = (Bundle) payload;
        // The cast above runs first, so a target of the wrong type throws ClassCastException
        // before this null check.
        RuntimeChecks.checkNotNullParameter(controller, "this$0");
        Intent intent = (new Intent())
                .putExtra("returnPackage", bundle);
        // Delivered synchronously inside the click with no isAdded check, unlike the network
        // callback's replay.
        controller.fragment.onActivityResult(requestCode, Activity.RESULT_OK, intent);
        return;
      }
      case 1: {
        final FragmentController controller = (OfflinePageController) target;
        Bundle bundle = (Bundle) payload;
        RuntimeChecks.checkNotNullParameter(controller, "this$0");
        Intent intent = new Intent().putExtra("returnPackage", bundle);
        controller.fragment.onActivityResult(requestCode, Activity.RESULT_OK, intent);
        return;
      }
      case 2: {
        final FragmentController controller = (ErrorDialogPresenter) target;
        Bundle bundle = (Bundle) payload;
        RuntimeChecks.checkNotNullParameter(controller, "this$0");
        Intent intent = new Intent().putExtra("returnPackage", bundle);
        controller.fragment.onActivityResult(requestCode, Activity.RESULT_OK, intent);
        return;
      }
      // Any code other than 0 to 2 treats target as the favorites view and payload as the item,
      // passing requestCode through unchanged.
      default: {
        RealtimeFavoritesView.toggleFavorite((RealtimeFavoritesView) target, requestCode, (RealtimeFavoriteItem) payload);
        return;
      }
    }
  }
}
