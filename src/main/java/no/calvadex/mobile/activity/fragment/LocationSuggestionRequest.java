package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import app.loading.FragmentLocalRequest;
import app.ui.binding.FormattedTextInputBinding;
import no.calvadex.mobile.view.ClearableEditText;
import no.calvadex.mobile.view.LocationNotFoundView;
import no.calvadex.mobile.view.module.ClickableRow;

/**
 * PickCountryCodeLoader kind 1 (the location picker's "did you mean" result), moved out of the
 * listed hub: PickLocationFragment imports it under the hub's name. The names the hub reads from
 * another version of the not-found view are LocationNotFoundView's own (binding
 * suggestionHeadlineTxt/suggestionPnl/notFoundHeadlineTxt; hide() = showNotFound(), the view's one
 * state call: no suggestion shows the plain "not found" text); ViewClickAction kind 7 (the
 * suggestion tap puts the name into the search field) is the listener below. Whoever brings the
 * hub in deletes its kind 1.
 */
public final class LocationSuggestionRequest extends FragmentLocalRequest {

  public final PickLocationFragment fragment;

  public LocationSuggestionRequest(
      Context context,
      PickLocationFragment pickLocationFragment,
      ErrorDialogController errorDialogController,
      OfflineSnackbarController offlineSnackbarController) {
    super(context, pickLocationFragment, errorDialogController, offlineSnackbarController);
    this.fragment = pickLocationFragment;
  }

  @Override
  public final void onSuccess(Object obj) {
        String locationName = (String) obj;
        PickLocationFragment pickLocationFragment = this.fragment;
        LocationNotFoundView locationNotFoundGrp = pickLocationFragment.getBinding().locationNotFoundGrp;
        ClearableEditText locationEdit = pickLocationFragment.getBinding().locationEdit;
        // A null name means no suggestion: only the not-found text shows.
        if (locationName == null) {
          locationNotFoundGrp.showNotFound();
          return;
        }
        // Tapping the suggestion acts on the edit field with the suggested name.
        View.OnClickListener onClickCallback = view -> {
          locationEdit.setText(locationName);
          locationEdit.setSelection(locationName.length());
        };
        FormattedTextInputBinding binding = locationNotFoundGrp.binding;
        ((TextView) binding.suggestionHeadlineTxt).setVisibility(0);
        ClickableRow locationName2 = (ClickableRow) binding.suggestionPnl;
        locationName2.setVisibility(0);
        locationName2.setLabelText(locationName);
        locationName2.setOnClickListener(onClickCallback);
        ((TextView) binding.notFoundHeadlineTxt).setVisibility(8);
        locationNotFoundGrp.setVisibility(0);
  }
}
