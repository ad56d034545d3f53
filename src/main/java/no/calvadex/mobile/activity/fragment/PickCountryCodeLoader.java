package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.widget.TextView;

import actions.ViewClickAction;
import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import databinding.LocationNotFoundViewBinding;
import app.loading.FragmentLocalRequest;
import common.InfoPageUiKt;
import no.calvadex.mobile.controller.fragment.FragmentControllerBase;
import no.calvadex.mobile.feature.phoneNumber.countryCode.PickPhoneCountryCodeFragment;
import no.calvadex.mobile.view.ClearableEditText;
import no.calvadex.mobile.view.LocationNotFoundView;
import no.calvadex.mobile.view.module.ClickableRow;

/**
 * Local request shared by three fragments; the constructor used fixes kind and thus the success
 * handling.
 */
public final class PickCountryCodeLoader extends FragmentLocalRequest {

  public static final int INIT_MARKER;
  public final int kind;
  public final FragmentControllerBase fragment;

  static {
    INIT_MARKER = 0;
  }

  public PickCountryCodeLoader(
      Context context,
      ListPurchasesFragment listPurchasesFragment,
      ErrorDialogController errorDialogController,
      OfflineSnackbarController offlineSnackbarController) {
    // Kind 0 is the purchase list, 1 location picking, 2 phone country code picking.
    this.kind = 0;
    this.fragment = listPurchasesFragment;
    // Fields are set before super so they are ready if the base constructor calls back into this
    // class.
    super(context, listPurchasesFragment, errorDialogController, offlineSnackbarController);
  }

  public PickCountryCodeLoader(
      Context context,
      PickLocationFragment pickLocationFragment,
      ErrorDialogController errorDialogController,
      OfflineSnackbarController offlineSnackbarController) {
    this.kind = 1;
    this.fragment = pickLocationFragment;
    super(context, pickLocationFragment, errorDialogController, offlineSnackbarController);
  }

  public PickCountryCodeLoader(
      Context context,
      PickPhoneCountryCodeFragment pickPhoneCountryCodeFragment,
      ErrorDialogController errorDialogController,
      OfflineSnackbarController offlineSnackbarController) {
    this.kind = 2;
    this.fragment = pickPhoneCountryCodeFragment;
    super(context, pickPhoneCountryCodeFragment, errorDialogController, offlineSnackbarController);
  }

  @Override
  public final void onSuccess(Object obj) {
    // Kinds 0 and 2 get a unit result; kind 1 gets a suggested location name or null.
    switch (this.kind) {
      case 0:
        g((rb.p_2) obj);
        return;
      case 1:
        String locationName = (String) obj;
        PickLocationFragment pickLocationFragment = (PickLocationFragment) this.fragment;
        LocationNotFoundView locationNotFoundGrp = pickLocationFragment.getBinding().locationNotFoundGrp;
        ib.b_2.J(locationNotFoundGrp, "locationNotFoundGrp");
        ClearableEditText locationEdit = pickLocationFragment.getBinding().locationEdit;
        ib.b_2.J(locationEdit, "locationEdit");
        // A null name means no suggestion, so the not-found group is hidden.
        if (locationName == null) {
          locationNotFoundGrp.hide();
          return;
        }
        // Tapping the suggestion acts on the edit field with the suggested name.
        ViewClickAction onClickCallback = new ViewClickAction(7, locationEdit, locationName);
        LocationNotFoundViewBinding binding = locationNotFoundGrp.binding;
        // The view's binding must be inflated before this runs, or this throws.
        if (binding == null) {
          ib.b_2.O2("binding");
          throw null;
        }
        ((TextView) binding.suggestionLabel).setVisibility(0);
        ClickableRow locationName2 = (ClickableRow) binding.suggestionRow;
        locationName2.setVisibility(0);
        locationName2.setLabelText(locationName);
        locationName2.setOnClickListener(onClickCallback);
        ((TextView) binding.notFoundLabel).setVisibility(8);
        locationNotFoundGrp.setVisibility(0);
        return;
      default:
        g((rb.p_2) obj);
        return;
    }
  }

  /**
   * Finishes unit results: refreshes the purchase list for kind 0, otherwise navigates back.
   */
  public final void g(rb.p_2 unit) {
    int i = this.kind;
    FragmentControllerBase fragmentControllerBase = this.fragment;
    switch (i) {
      case 0:
        ib.b_2.K(unit, "data");
        ((ListPurchasesFragment) fragmentControllerBase).requestListUpdate(new ListUpdateRequest(false, 0L, null, 31));
        return;
      default:
        ib.b_2.K(unit, "data");
        // Every kind other than 0 is cast to the country-code fragment; calling this for kind 1
        // would fail the cast.
        InfoPageUiKt.tryNavigateBack((PickPhoneCountryCodeFragment) fragmentControllerBase);
        return;
    }
  }
}
