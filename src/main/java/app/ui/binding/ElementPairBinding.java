package app.ui.binding;

import android.widget.LinearLayout;

import no.calvadex.mobile.view.module.ElementButton;
import viewbinding.ViewBinding;

/**
 * Holds two rows and an action button, all as passed in.
 */
public final class ElementPairBinding implements ViewBinding {

  public final ElementButton actionButton;

  public final LinearLayout firstRow;

  public final LinearLayout secondRow;

  public ElementPairBinding(LinearLayout firstRow, LinearLayout secondRow, ElementButton actionButton) {
    super();
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.actionButton = actionButton;
  }
}
