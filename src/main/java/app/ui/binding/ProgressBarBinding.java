/*
 * Wraps a single ProgressBar so it can be used where a ViewBinding is expected; getRoot and
 * progressBar give the same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the progress_bar layout, whose root is the ProgressBar.
 */
public final class ProgressBarBinding implements ViewBinding {
  @NonNull
  public final ProgressBar progressBar;

  public ProgressBarBinding(@NonNull ProgressBar progressBar) {
    this.progressBar = progressBar;
  }

  @NonNull
  @Override
  public ProgressBar getRoot() {
    return progressBar;
  }

  @NonNull
  public static ProgressBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException when the given root is any other kind of view.
    return new ProgressBarBinding((ProgressBar) rootView);
  }
}
