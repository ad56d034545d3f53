/*
 * Base request that marks an optional list row as in progress for as long as the request runs.
 * Both hooks are final, so subclasses cannot change this, and a null row makes them do nothing.
 */
package app.loading;

import android.content.Context;

import app.ticket.ListRow;

import kotlin.jvm.internal.Intrinsics;

public abstract class InProgressLocalRequest extends LocalRequest {
  public final ListRow progressView;


  @Override
  public final void onRequestStarted() {
    if (progressView != null) {
      progressView.setInProgress(true);
    }
  }

  @Override
  public final void onRequestFinished() {
    if (progressView != null) {
      progressView.setInProgress(false);
    }
  }

  public InProgressLocalRequest(Context context, ListRow progressView) {
    super(context);
    Intrinsics.checkNotNullParameter(context, "context");
    this.progressView = progressView;
  }
}
