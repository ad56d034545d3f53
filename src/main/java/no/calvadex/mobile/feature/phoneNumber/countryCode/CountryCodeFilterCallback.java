package no.calvadex.mobile.feature.phoneNumber.countryCode;

import android.content.Context;

import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import app.loading.FragmentLocalRequest;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.controller.fragment.FragmentControllerBase;
import ui.FragmentReadyKt;

/**
 * PickCountryCodeLoader kind 2 (the picker's search), moved out of that listed R8-merged loader
 * (kinds 0/1 belong to the purchase list and the location picker; whoever brings it in deletes
 * this class). The search ends with Unit once FilterCountriesAction has put the filtered list in
 * the view model. The loader's shared Unit handler calls a merged helper (written as
 * common.InfoPageUiKt.tryNavigateBack in the listed InfoPageUiKt) with the fragment; the same
 * Unit result in FragmentDataCallback kind 6 is isFragmentReady, read here the same way (closing
 * the picker after each search would leave the filtered list unseen).
 */
public final class CountryCodeFilterCallback extends FragmentLocalRequest {

  public final int kind;
  public final FragmentControllerBase fragment;

  public CountryCodeFilterCallback(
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
        g((Unit) obj);
  }

  public final void g(Unit unit) {
        Intrinsics.checkNotNullParameter(unit, "data");
        FragmentReadyKt.isFragmentReady((PickPhoneCountryCodeFragment) fragment);
  }
}
