package app.fragment.controller;

import android.content.Context;
import android.os.Bundle;

import loading.FragmentRequest;
import app.ticket2.LoadResult;
import app.ticket2.LocationErrorType;
import app.transit.CachedSelection;
import no.calvadex.mobile.activity.fragment.BaseScreenFragment;
import no.calvadex.mobile.exception.AppException;
import no.calvadex.mobile.exception.ServerException;

import kotlin.jvm.internal.Intrinsics;

/**
 * The stop or zone lookup of a {@link LocationFragment} (kind 3 of the R8-merged
 * no.calvadex.mobile.activity.fragment.FragmentCallback2, moved here with its constructor and case
 * bodies): a loaded selection is kept as the fragment's saved location and returned; a failure
 * becomes the fragment's error panel.
 */
public final class LocationLookupRequest extends FragmentRequest {
    public final Object target;

    /**
     * Here target is the LocationFragment while the base request is bound to baseScreenFragment,
     * so errors can reach both.
     */
    public LocationLookupRequest(Context context, Bundle bundle, LocationFragment locationFragment, BaseScreenFragment baseScreenFragment, ErrorDialogController errorDialogController, OfflineSnackbarController offlineSnackbarController, String str) {
        super(context, baseScreenFragment, errorDialogController, offlineSnackbarController, 4045, bundle, str, null, 128);
        this.target = locationFragment;
        // The string is checked after super has already received it.
        Intrinsics.checkNotNull(str);
    }

    @Override
    public final void onError(AppException e) {
        LocationFragment locationFragment = (LocationFragment) this.target;
        // The error is turned into a load result so the location screen shows it in its own
        // state.
        LoadResult result = new LoadResult(LocationErrorType.EXCEPTION, e, e.createErrorDialog(this.context));
        String tag = LocationFragment.TAG;
        locationFragment.showError(result);
    }

    @Override
    public final void onSuccess(Object data) {
        CachedSelection selection = (CachedSelection) data;
        LocationFragment locationFragment = (LocationFragment) this.target;
        // Selection is stored before it is returned so the fragment's callback reads it there.
        locationFragment.savedLocation = selection;
        locationFragment.returnResult();
    }

    /**
     * Base handling runs first, then the screen gets the same load result as onError.
     */
    @Override
    public final void onServerError(ServerException e) {
        super.onServerError(e);
        LocationFragment locationFragment = (LocationFragment) this.target;
        LoadResult result = new LoadResult(LocationErrorType.EXCEPTION, e, e.createErrorDialog(this.context));
        String tag = LocationFragment.TAG;
        locationFragment.showError(result);
    }
}
