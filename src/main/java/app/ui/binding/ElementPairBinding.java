package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import no.calvadex.mobile.view.module.ElementButton;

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

  /** The binder keeps no root view, so the root is the one the rows hang in. */
  @Override
  public View getRoot() {
    return firstRow.getRootView();
  }
}
