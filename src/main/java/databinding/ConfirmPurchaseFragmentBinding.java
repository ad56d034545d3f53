package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.calvadex.mobile.view.module.ElementButton;
import no.calvadex.mobile.view.module.ticketMachine.ConfirmPurchaseSummaryView;
import no.fylkestrafikk.tromsbillett.R;

/** View binding of layout confirm_purchase_fragment (the views ConfirmPurchaseFragment reads). */
public final class ConfirmPurchaseFragmentBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final ConfirmPurchaseSummaryView confirmPurchSum;
  @NonNull public final ElementButton confirmPurchaseDateBtn;
  @NonNull public final TextView infoTxt;
  @NonNull public final ElementButton methodOfPaymentPnl;
  @NonNull public final Button nextStepBtn;
  @NonNull public final TextView termsOfUseLinkTxt;
  @NonNull public final ElementButton confirmPurchaseTimeBtn;
  @NonNull public final TextView vippsWarningLabel;

  private ConfirmPurchaseFragmentBinding(@NonNull FrameLayout rootView, @NonNull ConfirmPurchaseSummaryView confirmPurchSum,
      @NonNull ElementButton confirmPurchaseDateBtn, @NonNull TextView infoTxt, @NonNull ElementButton methodOfPaymentPnl,
      @NonNull Button nextStepBtn, @NonNull TextView termsOfUseLinkTxt, @NonNull ElementButton confirmPurchaseTimeBtn,
      @NonNull TextView vippsWarningLabel) {
    this.rootView = rootView;
    this.confirmPurchSum = confirmPurchSum;
    this.confirmPurchaseDateBtn = confirmPurchaseDateBtn;
    this.infoTxt = infoTxt;
    this.methodOfPaymentPnl = methodOfPaymentPnl;
    this.nextStepBtn = nextStepBtn;
    this.termsOfUseLinkTxt = termsOfUseLinkTxt;
    this.confirmPurchaseTimeBtn = confirmPurchaseTimeBtn;
    this.vippsWarningLabel = vippsWarningLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmPurchaseFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.confirm_purchase_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmPurchaseFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirm_purchase_summary_view;
      ConfirmPurchaseSummaryView confirmPurchSum = ViewBindings.findChildViewById(rootView, id);
      if (confirmPurchSum == null) break missingId;
      id = R.id.date_pnl;
      ElementButton dateBtn = ViewBindings.findChildViewById(rootView, id);
      if (dateBtn == null) break missingId;
      id = R.id.info_txt;
      TextView infoTxt = ViewBindings.findChildViewById(rootView, id);
      if (infoTxt == null) break missingId;
      id = R.id.method_of_payment_pnl;
      ElementButton methodOfPaymentPnl = ViewBindings.findChildViewById(rootView, id);
      if (methodOfPaymentPnl == null) break missingId;
      id = R.id.purchase_btn;
      Button nextStepBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextStepBtn == null) break missingId;
      id = R.id.terms_of_use_link_txt;
      TextView termsOfUseLinkTxt = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseLinkTxt == null) break missingId;
      id = R.id.time_pnl;
      ElementButton timeBtn = ViewBindings.findChildViewById(rootView, id);
      if (timeBtn == null) break missingId;
      id = R.id.vipps_warning_txt;
      TextView vippsWarningLabel = ViewBindings.findChildViewById(rootView, id);
      if (vippsWarningLabel == null) break missingId;
      return new ConfirmPurchaseFragmentBinding((FrameLayout) rootView, confirmPurchSum, dateBtn, infoTxt,
          methodOfPaymentPnl, nextStepBtn, termsOfUseLinkTxt, timeBtn, vippsWarningLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
