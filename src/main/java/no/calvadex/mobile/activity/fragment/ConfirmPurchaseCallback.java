/*
 * Forwards callbacks to static handlers of ConfirmPurchaseFragment. The four-argument a always
 * goes to onTimeSet, while d casts its argument to c.b_2 and picks one of two result handlers by
 * kind.
 */
package no.calvadex.mobile.activity.fragment;

public final class ConfirmPurchaseCallback implements c.c_2, eb.l_2 {

  /**
   * 0 sends d's results to onActivityResultPrimary; any other value sends them to
   * onActivityResultSecondary.
   */
  public final int kind;
  public final ConfirmPurchaseFragment fragment;

  public ConfirmPurchaseCallback(ConfirmPurchaseFragment confirmPurchaseFragment, int i) {
    this.kind = i;
    this.fragment = confirmPurchaseFragment;
  }

  @Override
  public final void a(eb.n_2 view, int i, int i2, int i3) {
    ConfirmPurchaseFragment.onTimeSet(this.fragment, view, i, i2, i3);
  }

  @Override
  public final void d(Object obj) {
    int i = this.kind;
    ConfirmPurchaseFragment confirmPurchaseFragment = this.fragment;
    c.b_2 result = (c.b_2) obj;
    switch (i) {
      case 0:
        ConfirmPurchaseFragment.onActivityResultPrimary(confirmPurchaseFragment, result);
        return;
      default:
        ConfirmPurchaseFragment.onActivityResultSecondary(confirmPurchaseFragment, result);
        return;
    }
  }
}
