package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import no.calvadex.mobile.view.module.ElementButton;

/**
 * Holds a button and the LinearLayout container that holds it.
 */
public final class ButtonPanelBinding implements ViewBinding {
  public final ElementButton button;

  public final LinearLayout container;

  public ButtonPanelBinding(ElementButton button, LinearLayout container) {
    this.button = button;
    this.container = container;
  }

  /** The binder keeps no root view, so the root is the one the container hangs in. */
  @Override
  public View getRoot() {
    return container.getRootView();
  }
}
