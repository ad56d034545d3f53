package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A small binding of a root with an icon and a text view (the transport-mode toggle's
 * transport_mode_toggle_view: CheckableImageView icon, TextView text).
 */
public final class QrCodeDialogBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View icon;

  @NonNull
  public final View text;

  public QrCodeDialogBinding(@NonNull View rootView, @NonNull View icon, @NonNull View text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
