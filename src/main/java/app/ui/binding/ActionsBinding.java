package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import no.calvadex.mobile.activity.fragment.PickPaymentBinder;
import no.calvadex.mobile.view.module.ElementButton;

/**
 * Holds the primary and secondary button containers and the button; the constructor takes the
 * containers first.
 */
public final class ActionsBinding implements ViewBinding {
  public final ElementButton button;

  public final LinearLayout primaryContainer;

  public final LinearLayout secondaryContainer;

  public ActionsBinding(LinearLayout primaryContainer,
      LinearLayout secondaryContainer, ElementButton button) {
    this.button = button;
    this.primaryContainer = primaryContainer;
    this.secondaryContainer = secondaryContainer;
  }

  /** The binder keeps no root view, so the root is the one the containers hang in. */
  @Override
  public View getRoot() {
    return primaryContainer.getRootView();
  }

  /** Binds pick_payment_fragment (PickPaymentFragment) through its binder. */
  public static ActionsBinding bind(View view) {
    return new PickPaymentBinder().invoke(view);
  }
}
