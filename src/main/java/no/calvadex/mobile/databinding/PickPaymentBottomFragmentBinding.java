package no.calvadex.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import no.calvadex.mobile.view.module.ElementButton;

/**
 * View binding for pick_payment_bottom_fragment.xml; app.payment2.PickPaymentBinder does the lookups
 * and passes the add button and the payment group.
 */
public final class PickPaymentBottomFragmentBinding implements ViewBinding {
  @NonNull
  public final ElementButton button;

  @NonNull
  public final LinearLayout container;

  public PickPaymentBottomFragmentBinding(@NonNull ElementButton button,
      @NonNull LinearLayout container) {
    this.button = button;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return container.getRootView();
  }
}
