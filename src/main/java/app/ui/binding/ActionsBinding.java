package app.ui.binding;

import android.widget.LinearLayout;

import binding.Binding;

import no.calvadex.mobile.view.module.ElementButton;

/**
 * Holds the primary and secondary button containers and the button; the constructor takes the
 * containers first.
 */
public final class ActionsBinding implements Binding {
  public final ElementButton button;

  public final LinearLayout primaryContainer;

  public final LinearLayout secondaryContainer;

  public ActionsBinding(LinearLayout primaryContainer,
      LinearLayout secondaryContainer, ElementButton button) {
    this.button = button;
    this.primaryContainer = primaryContainer;
    this.secondaryContainer = secondaryContainer;
  }

}
