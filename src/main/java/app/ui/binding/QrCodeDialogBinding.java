/*
 * Exposes one pair of views under two sets of names so two screens can share this binding. It does
 * no lookup itself, and getRoot returns the root given to the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A small binding of a root with two views: the transport-mode toggle's transport_mode_toggle_view
 * (CheckableImageView icon, TextView text) and the pick-date screen's date_time_panel (date_pnl,
 * time_pnl).
 */
public final class QrCodeDialogBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View icon;

  @NonNull
  public final View text;

  /** The same two views under the pick-date screen's names for its date and time rows. */
  @NonNull
  public final View firstButton;

  @NonNull
  public final View secondButton;

  /**
   * firstButton and secondButton hold the same objects as icon and text, so any change made
   * through one name is seen through the other.
   */
  public QrCodeDialogBinding(@NonNull View rootView, @NonNull View icon, @NonNull View text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
    this.firstButton = icon;
    this.secondButton = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
