package no.calvadex.mobile.activity.fragment;

import android.content.Context;

import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import app.loading.FragmentLocalRequest;
import no.calvadex.mobile.controller.fragment.FragmentControllerBase;

/**
 * The Tickets tab's undo of a delete: PickCountryCodeLoader kind 0 (its constructor and the kind-0
 * cases of onSuccess and g), MOVED here verbatim while that hub stays listed (left-out.md; whoever
 * brings it in deletes kind 0 there). Mends: rb.p_2 -> kotlin.Unit, ib.b_2.K -> Intrinsics,
 * ListUpdateRequest -> UpdateListRequest, the fields are set after super().
 */
public final class PurchasesRestoredRequest extends FragmentLocalRequest {

  public final int kind;
  public final FragmentControllerBase fragment;

  public PurchasesRestoredRequest(
      Context context,
      ListPurchasesFragment listPurchasesFragment,
      ErrorDialogController errorDialogController,
      OfflineSnackbarController offlineSnackbarController) {
    super(context, listPurchasesFragment, errorDialogController, offlineSnackbarController);
    // Kind 0 is the purchase list, 1 location picking, 2 phone country code picking.
    this.kind = 0;
    this.fragment = listPurchasesFragment;
  }

  @Override
  public final void onSuccess(Object obj) {
        g((kotlin.Unit) obj);
        return;
  }

  /**
   * Finishes unit results: refreshes the purchase list for kind 0, otherwise navigates back.
   */
  public final void g(kotlin.Unit unit) {
    FragmentControllerBase fragmentControllerBase = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unit, "data");
        ((ListPurchasesFragment) fragmentControllerBase).requestListUpdate(new UpdateListRequest(false, 0L, null, 31));
        return;
  }
}
