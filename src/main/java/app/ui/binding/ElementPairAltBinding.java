package app.ui.binding;

import android.widget.LinearLayout;

import no.calvadex.mobile.view.module.ElementButton;
import viewbinding.ViewBinding;

/**
 * Same field layout as ElementPairBinding, with the same constructor parameter order.
 */
public final class ElementPairAltBinding implements ViewBinding {

  public final ElementButton actionButton;

  public final LinearLayout firstRow;

  public final LinearLayout secondRow;

  public ElementPairAltBinding(LinearLayout firstRow, LinearLayout secondRow, ElementButton actionButton) {
    super();
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.actionButton = actionButton;
  }
}
