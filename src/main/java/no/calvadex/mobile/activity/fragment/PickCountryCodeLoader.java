/*
 * Handles successful loads for three fragments, with kind fixed by the constructor: 0 for
 * ListPurchasesFragment, 1 for PickLocationFragment and 2 for PickPhoneCountryCodeFragment. Kinds
 * 0 and 2 get a Unit result and pass it to g, which refreshes the purchase list or calls
 * isFragmentReady on the phone-code picker. Kind 1 gets a location name and fills the location
 * picker's not-found panel with a tappable suggestion, or shows only the not-found text when the
 * name is null. The fragment is stored as FragmentControllerBase and cast back to its real type in
 * each branch.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import app.ui.binding.FormattedTextInputBinding;
import app.loading.FragmentLocalRequest;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import ui.FragmentReadyKt;
import no.calvadex.mobile.controller.fragment.FragmentControllerBase;
import no.calvadex.mobile.feature.phoneNumber.countryCode.PickPhoneCountryCodeFragment;
import no.calvadex.mobile.view.ClearableEditText;
import no.calvadex.mobile.view.LocationNotFoundView;
import no.calvadex.mobile.view.module.ClickableRow;

public final class PickCountryCodeLoader extends FragmentLocalRequest {

  public static final int INIT_MARKER;
  public final int kind;
  public final FragmentControllerBase fragment;

  static {
    INIT_MARKER = 0;
  }

  /**
   * Each constructor sets kind from its fragment type, so the kind and the casts in onSuccess and
   * g always agree.
   */
  public PickCountryCodeLoader(
      Context context,
      ListPurchasesFragment listPurchasesFragment,
      ErrorDialogController errorDialogController,
      OfflineSnackbarController offlineSnackbarController) {
    super(context, listPurchasesFragment, errorDialogController, offlineSnackbarController);
    this.kind = 0;
    this.fragment = listPurchasesFragment;
  }

  public PickCountryCodeLoader(
      Context context,
      PickLocationFragment pickLocationFragment,
      ErrorDialogController errorDialogController,
      OfflineSnackbarController offlineSnackbarController) {
    super(context, pickLocationFragment, errorDialogController, offlineSnackbarController);
    this.kind = 1;
    this.fragment = pickLocationFragment;
  }

  public PickCountryCodeLoader(
      Context context,
      PickPhoneCountryCodeFragment pickPhoneCountryCodeFragment,
      ErrorDialogController errorDialogController,
      OfflineSnackbarController offlineSnackbarController) {
    super(context, pickPhoneCountryCodeFragment, errorDialogController, offlineSnackbarController);
    this.kind = 2;
    this.fragment = pickPhoneCountryCodeFragment;
  }

  @Override
  public final void onSuccess(Object obj) {
    switch (this.kind) {
      case 0:
        g((Unit) obj);
        return;
      case 1:
        // Kind 1's result is a nullable location name; a result of any other type throws here.
        String locationName = (String) obj;
        PickLocationFragment pickLocationFragment = (PickLocationFragment) this.fragment;
        LocationNotFoundView locationNotFoundGrp = pickLocationFragment.getBinding().locationNotFoundGrp;
        Intrinsics.checkNotNullExpressionValue(locationNotFoundGrp, "locationNotFoundGrp");
        ClearableEditText locationEdit = pickLocationFragment.getBinding().locationEdit;
        Intrinsics.checkNotNullExpressionValue(locationEdit, "locationEdit");
        // A null name means no suggestion: only the not-found text shows (the view's showNotFound).
        if (locationName == null) {
          locationNotFoundGrp.showNotFound();
          return;
        }
        // The tap handler writes the suggested name into the search field and puts the cursor at
        // its end; a six-letter name sets the selection to 6.
        View.OnClickListener onClickCallback = view -> {
          locationEdit.setText(locationName);
          locationEdit.setSelection(locationName.length());
        };
        FormattedTextInputBinding binding = locationNotFoundGrp.binding;
        // binding is read straight from the view's field and throws if it has not been set yet.
        if (binding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        ((TextView) binding.suggestionHeadlineTxt).setVisibility(View.VISIBLE);
        ClickableRow locationName2 = (ClickableRow) binding.suggestionPnl;
        locationName2.setVisibility(View.VISIBLE);
        locationName2.setLabelText(locationName);
        locationName2.setOnClickListener(onClickCallback);
        ((TextView) binding.notFoundHeadlineTxt).setVisibility(View.GONE);
        locationNotFoundGrp.setVisibility(View.VISIBLE);
        return;
      default:
        g((Unit) obj);
        return;
    }
  }

  /**
   * Finishes unit results: refreshes the purchase list for kind 0; otherwise the country search has
   * put its filtered list in the view model, and the merged helper called here is read as
   * isFragmentReady (as FragmentDataCallback kind 6's same Unit end): closing the picker after each
   * search would leave the filtered list unseen.
   */
  public final void g(Unit unit) {
    int i = this.kind;
    FragmentControllerBase fragmentControllerBase = this.fragment;
    switch (i) {
      case 0:
        Intrinsics.checkNotNullParameter(unit, "data");
        ((ListPurchasesFragment) fragmentControllerBase).requestListUpdate(new UpdateListRequest(false, 0L, null, 31));
        return;
      default:
        Intrinsics.checkNotNullParameter(unit, "data");
        // Within this class only kind 2 reaches this branch, since onSuccess handles kind 1
        // itself.
        FragmentReadyKt.isFragmentReady((PickPhoneCountryCodeFragment) fragmentControllerBase);
        return;
    }
  }
}
