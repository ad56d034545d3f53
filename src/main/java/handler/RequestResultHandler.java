/*
 * Reroutes the base request's start and finish through overridable hooks: a start runs
 * onLoadingStarted, then onProgressShown, then the base onRequestStarted; a finish runs
 * onLoadingFinished, then the base onRequestFinished.
 */
package handler;

import android.content.Context;
import android.os.Parcelable;

import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import app.loading.ParcelableFragmentRequest;
import app.ticket2.FeatureFlags;
import no.calvadex.mobile.activity.fragment.FragmentSnackbarProvider;

/**
 * A fragment request (progress dialog, error dialog, offline snackbar) whose start and end can be
 * extended by a screen: onLoadingStarted/onLoadingFinished wrap the request, onProgressShown shows
 * the progress dialog. Overrides call super to keep the base display.
 */
public abstract class RequestResultHandler extends ParcelableFragmentRequest {

   public RequestResultHandler(Context context, FragmentSnackbarProvider fragment, ErrorDialogController dialogController,
         OfflineSnackbarController offlineSnackbarController, int messageRes, Parcelable parcelable, String loadingText,
         FeatureFlags featureFlags, int defaultsMask) {
      super(context, fragment, dialogController, offlineSnackbarController, messageRes, parcelable, loadingText, featureFlags, defaultsMask);
   }

   @Override
   public void onRequestStarted() {
      // Calls the hook rather than super, so a subclass overriding onLoadingStarted without
      // calling super never shows the progress.
      onLoadingStarted();
   }

   @Override
   public void onRequestFinished() {
      onLoadingFinished();
   }

   public void onLoadingStarted() {
      onProgressShown();
   }

   public void onProgressShown() {
      // Must stay super: calling onRequestStarted here would loop back into onLoadingStarted.
      super.onRequestStarted();
   }

   public void onLoadingFinished() {
      // Must stay super: calling onRequestFinished here would loop back into this method.
      super.onRequestFinished();
   }
}
