/*
 * Runnable whose run calls one static ConfirmPurchaseFragment method chosen by kind, passing the
 * fragment as its only argument.
 */
package no.calvadex.mobile.activity.fragment;

public final class ConfirmPurchaseRunnable implements Runnable {

  /**
   * 0 runs enableMethodOfPaymentBtnNow, 1 disableMethodOfPaymentBtnNow, 2
   * runSetMethodOfPaymentAsLastUsed and 3 setLastUsedPaymentMethod; any other value runs
   * onViewCreatedSetLastUsedPaymentMethod.
   */
  public final int kind;
  public final ConfirmPurchaseFragment fragment;

  public ConfirmPurchaseRunnable(ConfirmPurchaseFragment confirmPurchaseFragment, int i) {
    this.kind = i;
    this.fragment = confirmPurchaseFragment;
  }

  @Override
  public final void run() {
    int i = this.kind;
    ConfirmPurchaseFragment confirmPurchaseFragment = this.fragment;
    switch (i) {
      case 0:
        ConfirmPurchaseFragment.enableMethodOfPaymentBtnNow(confirmPurchaseFragment);
        return;
      case 1:
        ConfirmPurchaseFragment.disableMethodOfPaymentBtnNow(confirmPurchaseFragment);
        return;
      case 2:
        ConfirmPurchaseFragment.runSetMethodOfPaymentAsLastUsed(confirmPurchaseFragment);
        return;
      case 3:
        ConfirmPurchaseFragment.setLastUsedPaymentMethod(confirmPurchaseFragment);
        return;
      default:
        ConfirmPurchaseFragment.onViewCreatedSetLastUsedPaymentMethod(confirmPurchaseFragment);
        return;
    }
  }
}
