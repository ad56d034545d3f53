/*
 * One OnClickListener class serves several buttons of ConfirmPurchaseFragment: each instance
 * carries a kind, and onClick passes the fragment and the clicked view to the matching static
 * handler.
 */
package no.calvadex.mobile.activity.fragment;

import android.view.View;

public final class ConfirmPurchaseClickListener implements View.OnClickListener {

  /**
   * 0 runs onPickPaymentClick, 1 onPickDateClick and 2 onPickTimeClick; any other value, negatives
   * included, runs onNextStepClick.
   */
  public final int kind;
  public final ConfirmPurchaseFragment fragment;

  public ConfirmPurchaseClickListener(ConfirmPurchaseFragment confirmPurchaseFragment, int i) {
    this.kind = i;
    this.fragment = confirmPurchaseFragment;
  }

  @Override
  public final void onClick(View view) {
    int i = this.kind;
    ConfirmPurchaseFragment confirmPurchaseFragment = this.fragment;
    switch (i) {
      case 0:
        ConfirmPurchaseFragment.onPickPaymentClick(confirmPurchaseFragment, view);
        return;
      case 1:
        ConfirmPurchaseFragment.onPickDateClick(confirmPurchaseFragment, view);
        return;
      case 2:
        ConfirmPurchaseFragment.onPickTimeClick(confirmPurchaseFragment, view);
        return;
      default:
        ConfirmPurchaseFragment.onNextStepClick(confirmPurchaseFragment, view);
        return;
    }
  }
}
