/*
 * Remote request for ViewPickupCodeFragment whose result is a LiveData. On success it observes
 * that LiveData for the fragment's view lifetime, through a PickupCodeObserver built from the
 * fragment, the details flag and the pickup code. On error it shows the exception through the
 * fragment's dialog controller.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import loading.FragmentRemoteRequest;
import no.calvadex.mobile.exception.AppException;
import pickup.PickupCodeObserver;

public final class ViewPickupCodeLoader extends FragmentRemoteRequest {

  public final ViewPickupCodeFragment fragment;
  public final boolean showDetails;
  public final String pickupCode;

  public ViewPickupCodeLoader(
      Context context,
      ViewPickupCodeFragment fragment,
      boolean showServiceFailure,
      String pickupCode,
      ErrorDialogController dialogController,
      OfflineSnackbarController offlineSnackbarController) {

    super(
        context,
        fragment,
        dialogController,
        offlineSnackbarController,
        0,
        null,
        null,
        null,
        240);
    this.fragment = fragment;
    // The constructor's showServiceFailure is kept as showDetails and passed on to
    // PickupCodeObserver.
    this.showDetails = showServiceFailure;
    this.pickupCode = pickupCode;
  }

  @Override
  public void onError(AppException exception) {
    ErrorDialogController dialogController = fragment.dialogController;
    // dialogController is a late-set field; reading it before it is set throws.
    if (dialogController == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("dialogController");
      throw null;
    }
    dialogController.showError(exception, 3030);
  }

  @Override
  public void onSuccess(Object data) {
    androidx.lifecycle.LiveData index = (androidx.lifecycle.LiveData) data;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(index, "data");
    // Observing with the view lifecycle owner stops updates once the fragment's view is destroyed,
    // even though the fragment itself may live on.
    LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
    PickupCodeObserver observer = new PickupCodeObserver(fragment, showDetails, pickupCode);
    index.observe(viewLifecycleOwner, new FunctionObserver(6, observer));
  }
}
