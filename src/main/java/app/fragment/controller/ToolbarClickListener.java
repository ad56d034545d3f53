/*
 * Click listener for an OfflineCardController that hands the fragment's activity to one of two
 * RuntimeChecks offline handlers. Code 0 goes to the primary handler and any other code to the
 * secondary one.
 */
package app.fragment.controller;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.checks.RuntimeChecks;

public final class ToolbarClickListener implements View.OnClickListener {
  public final int action;
  public final OfflineCardController owner;

  public ToolbarClickListener(OfflineCardController owner, int action) {
    this.action = action;
    this.owner = owner;
  }

  @Override
  public final void onClick(View it) {
    int action = this.action;
    FragmentController controller = this.owner;
    // The two branches differ only in which handler receives the activity.
    switch (action) {
      case 0: {
        RuntimeChecks.checkNotNullParameter(controller, "this$0");
        FragmentActivity activity = controller.fragment.getActivity();
        RuntimeChecks.checkNotNullExpressionValue(activity, "getActivity(...)");
        RuntimeChecks.handlePrimaryOfflineAction(activity);
        return;
      }
      default: {
        RuntimeChecks.checkNotNullParameter(controller, "this$0");
        FragmentActivity activity = controller.fragment.getActivity();
        RuntimeChecks.checkNotNullExpressionValue(activity, "getActivity(...)");
        RuntimeChecks.handleSecondaryOfflineAction(activity);
        return;
      }
    }
  }
}
