package no.calvadex.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import no.calvadex.mobile.view.module.ElementButton;

/**
 * View binding for pick_new_payment_bottom_fragment.xml; app.payment2.PickNewPaymentBinder does the
 * lookups and passes the content group, the payment group and the save button.
 */
public final class PickNewPaymentBottomFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout paymentGrp;

  @NonNull
  public final ElementButton actionButton;

  public PickNewPaymentBottomFragmentBinding(@NonNull LinearLayout firstRow,
      @NonNull LinearLayout paymentGrp, @NonNull ElementButton actionButton) {
    this.firstRow = firstRow;
    this.paymentGrp = paymentGrp;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return firstRow.getRootView();
  }
}
