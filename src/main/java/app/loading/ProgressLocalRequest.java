/*
 * Base request that drives a DialogCallback: onAction with the loading text resource when the
 * request starts, onDismiss when it finishes and onError on failure. Errors pass 0 and null, so
 * subclasses that have a message or bundle override onError.
 */
package app.loading;

import android.content.Context;

import app.fragment.controller.DialogCallback;

import no.calvadex.mobile.exception.AppException;

import kotlin.jvm.internal.Intrinsics;

public abstract class ProgressLocalRequest extends LocalRequest {
  public final DialogCallback progressController;
  public final int loadingTextRes;

  public ProgressLocalRequest(final Context context, final DialogCallback progressController, final int loadingTextRes) {
    super(context);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(progressController, "progressController");
    this.progressController = progressController;
    this.loadingTextRes = loadingTextRes;
  }

  @Override
  public void onError(final AppException e) {
    progressController.onError(e, 0, null);
  }

  @Override
  public void onRequestStarted() {
    progressController.onAction(this.loadingTextRes);
  }

  @Override
  public void onRequestFinished() {
    progressController.onDismiss();
  }
}
