package app.fragment.controller;

import android.content.Context;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import analytics.AnalyticsLogger;
import app.ticket2.LoadResult;
import app.ticket2.LocationErrorType;
import no.calvadex.mobile.restful.TraceId;

import kotlin.jvm.internal.Intrinsics;

/**
 * The answer to a {@link LocationFragment}'s location-permission prompt (action 1 of the R8-merged
 * no.calvadex.mobile.activity.fragment.MultiActionListener, moved here with its case body; its
 * target there is the location controller, whose role LocationFragment has): a grant retries the
 * waiting lookup, a denial shows the DENIED state.
 */
public final class LocationPermissionCallback implements ActivityResultCallback<Boolean> {
  public final Object target;

  public LocationPermissionCallback(LocationFragment target) {
    this.target = target;
  }

  @Override
  public void onActivityResult(Boolean result) {
    LocationFragment controller = (LocationFragment) target;
    // A denied or cancelled request arrives as false.
    boolean granted = (Boolean) result;
    String tag = LocationFragment.TAG;
    Intrinsics.checkNotNullParameter(controller, "this$0");
    Fragment fragment = controller.fragment;
    TraceId traceId = controller.traceId;
    if (granted) {
      Context context = fragment.getContext();
      // The context may be null once the fragment is detached, so logging is skipped then,
      // but the state change still happens.
      if (context != null) {
        AnalyticsLogger.logPermissionResult(context, traceId, model.PermissionType.LOCATION, true);
      }
      // On grant, the request that was waiting for permission is retried.
      controller.requestLocation(controller.active);
    } else {
      Context context = fragment.getContext();
      if (context != null) {
        AnalyticsLogger.logPermissionResult(context, traceId, model.PermissionType.LOCATION, false);
      }
      // On denial the state becomes DENIED with no location.
      controller.showError(new LoadResult(LocationErrorType.DENIED, null, null));
    }
  }
}
