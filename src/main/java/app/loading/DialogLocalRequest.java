/*
 * Base request that shows a progress dialog with the given text while the request runs and reports
 * errors through the error dialog controller. The dialog is looked up through the controller's
 * parent fragment manager both when shown and when dismissed, so start and finish must reach the
 * same manager.
 */
package app.loading;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import app.fragment.controller.ErrorDialogController;

import app.payment2.TicketService;

import no.calvadex.mobile.exception.AppException;

import kotlin.jvm.internal.Intrinsics;

public abstract class DialogLocalRequest extends LocalRequest {
  public final ErrorDialogController dialogController;
  public final String loadingText;

  public DialogLocalRequest(final Context context, final ErrorDialogController dialogController, final String loadingText) {
    super(context);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(dialogController, "dialogController");
    Intrinsics.checkNotNullParameter(loadingText, "loadingText");
    this.dialogController = dialogController;
    this.loadingText = loadingText;
  }

  @Override
  public void onError(final AppException e) {
    ErrorDialogController.showErrorWithDefaults(dialogController, e, 0, null, 14);
  }

  @Override
  public void onRequestStarted() {
    // No new dialog is created when one is already found, so overlapping requests share a single
    // spinner.
    if (TicketService.findProgressDialog(dialogController.getParentManager()) == null) {
      TicketService.createProgressDialog(this.loadingText).showWithTarget(dialogController.fragment, 0);
    }
  }

  @Override
  public void onRequestFinished() {
    DialogFragment dialog = TicketService.findProgressDialog(dialogController.getParentManager());
    if (dialog != null) {
      // Dismissing while allowing state loss avoids an exception when the fragment's state has
      // already been saved.
      dialog.dismissAllowingStateLoss();
    }
  }
}
