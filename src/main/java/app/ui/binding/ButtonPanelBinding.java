package app.ui.binding;

import android.widget.LinearLayout;

import binding.Binding;

import no.calvadex.mobile.view.module.ElementButton;

/**
 * Holds a button and the LinearLayout container that holds it.
 */
public final class ButtonPanelBinding implements Binding {
  public final ElementButton button;

  public final LinearLayout container;

  public ButtonPanelBinding(ElementButton button, LinearLayout container) {
    this.button = button;
    this.container = container;
  }

}
