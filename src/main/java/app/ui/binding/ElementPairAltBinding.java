package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import no.calvadex.mobile.activity.fragment.PickNewPaymentBinder;
import no.calvadex.mobile.view.module.ElementButton;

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

  /** The binder keeps no root view, so the root is the one the rows hang in. */
  @Override
  public View getRoot() {
    return firstRow.getRootView();
  }

  /** Binds pick_new_payment_fragment (PickNewPaymentFragment) through its binder. */
  public static ElementPairAltBinding bind(View view) {
    return new PickNewPaymentBinder().invoke(view);
  }
}
