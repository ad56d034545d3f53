/*
 * Gives the purchase confirmation screen typed access to its eight views. The binding does no
 * lookups itself: bind passes the root view to the binder's shared instance and returns what that
 * builds. Because no root is stored, getRoot has to derive one from a child view.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import no.calvadex.mobile.activity.fragment.ConfirmPurchaseBinder;
import no.calvadex.mobile.view.module.ElementButton;
import no.calvadex.mobile.view.module.ticketMachine.ConfirmPurchaseSummaryView;

/**
 * View binding of layout confirm_purchase_fragment (the views ConfirmPurchaseFragment reads); its
 * lookups are ConfirmPurchaseBinder's.
 */
public final class ConfirmPurchaseFragmentBinding implements ViewBinding {
  @NonNull public final ConfirmPurchaseSummaryView confirmPurchSum;
  @NonNull public final ElementButton confirmPurchaseDateBtn;
  @NonNull public final TextView infoTxt;
  @NonNull public final ElementButton methodOfPaymentPnl;
  @NonNull public final Button nextStepBtn;
  @NonNull public final TextView termsOfUseLinkTxt;
  @NonNull public final ElementButton confirmPurchaseTimeBtn;
  @NonNull public final TextView vippsWarningLabel;

  /**
   * The constructor is public, so any caller that holds the eight views can build a binding
   * without going through bind.
   */
  public ConfirmPurchaseFragmentBinding(@NonNull ConfirmPurchaseSummaryView confirmPurchSum,
      @NonNull ElementButton confirmPurchaseDateBtn, @NonNull TextView infoTxt, @NonNull ElementButton methodOfPaymentPnl,
      @NonNull Button nextStepBtn, @NonNull TextView termsOfUseLinkTxt, @NonNull ElementButton confirmPurchaseTimeBtn,
      @NonNull TextView vippsWarningLabel) {
    this.confirmPurchSum = confirmPurchSum;
    this.confirmPurchaseDateBtn = confirmPurchaseDateBtn;
    this.infoTxt = infoTxt;
    this.methodOfPaymentPnl = methodOfPaymentPnl;
    this.nextStepBtn = nextStepBtn;
    this.termsOfUseLinkTxt = termsOfUseLinkTxt;
    this.confirmPurchaseTimeBtn = confirmPurchaseTimeBtn;
    this.vippsWarningLabel = vippsWarningLabel;
  }

  /** The binder keeps no root view, so the root is the one the views hang in. */
  @Override
  @NonNull
  public View getRoot() {
    // getRootView returns the topmost view of the hierarchy the button is attached to, which can
    // sit above the bound layout, such as a window's decor view. While the button is detached, it
    // returns the button's highest parent, or the button itself.
    return nextStepBtn.getRootView();
  }

  @NonNull
  public static ConfirmPurchaseFragmentBinding bind(@NonNull View rootView) {
    return ConfirmPurchaseBinder.INSTANCE.invoke(rootView);
  }
}
