/*
 * Holds a button, a nested QrCodeDialogBinding and two text views supplied by the caller. It keeps
 * no root field, so getRoot finds the root by walking up from the button.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ActionPanelBinding implements ViewBinding {

  public final Button button;

  public final QrCodeDialogBinding panel;

  public final TextView subtitleView;

  public final TextView titleView;

  public ActionPanelBinding(Button button, QrCodeDialogBinding qrCodeDialogBinding, TextView titleView, TextView subtitleView) {
    super();
    this.button = button;
    this.panel = qrCodeDialogBinding;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  /** The layout's root: the scroll view around the column that holds the button. */
  @Override
  public View getRoot() {
    // The button must sit two levels deep, or getParent returns null and this throws.
    return (View) button.getParent().getParent();
  }
}
