package no.calvadex.mobile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import no.calvadex.mobile.view.module.ElementButton;
import no.fylkestrafikk.tromsbillett.R;

/**
 * View binding for pick_payment_fragment.xml, with the views the code uses, under the names the
 * payment picker reads (as PickPaymentBinder pairs them): primaryContainer / contentGrp =
 * content_grp, secondaryContainer / paymentMethodsGrp = payment_grp (the saved-card rows), button =
 * add_payment_ref_btn.
 */
public final class PickPaymentFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout primaryContainer;

  @NonNull
  public final LinearLayout contentGrp;

  @NonNull
  public final LinearLayout secondaryContainer;

  @NonNull
  public final LinearLayout paymentMethodsGrp;

  @NonNull
  public final ElementButton button;

  private PickPaymentFragmentBinding(@NonNull ScrollView rootView, @NonNull LinearLayout contentGrp,
      @NonNull LinearLayout paymentGrp, @NonNull ElementButton addPaymentRefBtn) {
    this.rootView = rootView;
    this.primaryContainer = contentGrp;
    this.contentGrp = contentGrp;
    this.secondaryContainer = paymentGrp;
    this.paymentMethodsGrp = paymentGrp;
    this.button = addPaymentRefBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PickPaymentFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_payment_ref_btn;
      ElementButton addPaymentRefBtn = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentRefBtn == null) {
        break missingId;
      }

      id = R.id.content_grp;
      LinearLayout contentGrp = ViewBindings.findChildViewById(rootView, id);
      if (contentGrp == null) {
        break missingId;
      }

      id = R.id.layout_root;
      FrameLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.payment_grp;
      LinearLayout paymentGrp = ViewBindings.findChildViewById(rootView, id);
      if (paymentGrp == null) {
        break missingId;
      }

      return new PickPaymentFragmentBinding((ScrollView) rootView, contentGrp, paymentGrp,
          addPaymentRefBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
