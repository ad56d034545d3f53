package no.calvadex.mobile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.switchmaterial.SwitchMaterial;
import no.calvadex.mobile.view.module.ElementButton;
import no.fylkestrafikk.tromsbillett.R;

/**
 * View binding for pick_new_payment_fragment.xml, with the views the code uses, under the names
 * the new-payment screen reads (as PickNewPaymentBinder pairs them): firstRow / contentGrp =
 * list_grp, paymentGrp / paymentMethodsGrp = payment_grp (the method rows), actionButton =
 * save_payment_pnl.
 */
public final class PickNewPaymentFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout contentGrp;

  @NonNull
  public final LinearLayout paymentGrp;

  @NonNull
  public final LinearLayout paymentMethodsGrp;

  @NonNull
  public final ElementButton actionButton;

  @NonNull
  public final SwitchMaterial consentToggle;

  private PickNewPaymentFragmentBinding(@NonNull ScrollView rootView, @NonNull LinearLayout listGrp,
      @NonNull LinearLayout paymentGrp, @NonNull ElementButton savePaymentPnl,
      @NonNull SwitchMaterial consentToggle) {
    this.rootView = rootView;
    this.firstRow = listGrp;
    this.contentGrp = listGrp;
    this.paymentGrp = paymentGrp;
    this.paymentMethodsGrp = paymentGrp;
    this.actionButton = savePaymentPnl;
    this.consentToggle = consentToggle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PickNewPaymentFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_root;
      FrameLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.list_grp;
      LinearLayout listGrp = ViewBindings.findChildViewById(rootView, id);
      if (listGrp == null) {
        break missingId;
      }

      id = R.id.payment_grp;
      LinearLayout paymentGrp = ViewBindings.findChildViewById(rootView, id);
      if (paymentGrp == null) {
        break missingId;
      }

      id = R.id.save_payment_pnl;
      ElementButton savePaymentPnl = ViewBindings.findChildViewById(rootView, id);
      if (savePaymentPnl == null) {
        break missingId;
      }

      id = R.id.consent_toggle;
      SwitchMaterial consentToggle = ViewBindings.findChildViewById(rootView, id);
      if (consentToggle == null) {
        break missingId;
      }

      return new PickNewPaymentFragmentBinding((ScrollView) rootView, listGrp, paymentGrp,
          savePaymentPnl, consentToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
