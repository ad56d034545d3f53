/*
 * Shared callback object whose meaning depends on action and target. onValue passes a Snackbar to
 * the snackbar holder of a FragmentLocalRequest's fragment. onActivityResult handles three kinds
 * of result: a location-permission answer for a LocationFragment, a result for
 * RegistrationEnterPhoneNumberFragment, and a picker result for a RouteCardView. The target must
 * have the class that the action expects, or the casts throw ClassCastException.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import analytics.AnalyticsLogger;
import app.fragment.controller.LocationFragment;
import app.fragment.controller.SnackbarTimerTask;
import app.provider.RouteCardView;
import app.ticket2.LoadResult;
import app.ticket2.LocationErrorType;
import kotlin.jvm.internal.Intrinsics;
import app.loading.FragmentLocalRequest;
import no.calvadex.mobile.feature.phoneNumber.enterPhoneNumber.RegistrationEnterPhoneNumberFragment;
import no.calvadex.mobile.restful.TraceId;
import model.PermissionType;

public final class MultiActionListener
    implements SnackbarTimerTask.Listener,
        ActivityResultCallback {

  // Selects which target and handling the shared callbacks use.
  public final int action;
  public final Object target;

  /**
   * Action and target are fixed at construction, so one instance serves one of the roles above.
   */
  public MultiActionListener(Object target, int action) {
    this.action = action;
    this.target = target;
  }

  /**
   * onValue ignores action and always treats target as a FragmentLocalRequest.
   */
  @Override
  public void onValue(Snackbar event) {
    FragmentLocalRequest target = (FragmentLocalRequest) this.target;
    Snackbar snackbar = (Snackbar) event;
    int DEFAULT_FLAGS = FragmentLocalRequest.DEFAULT_FLAGS;
    Intrinsics.checkNotNullParameter(target, "this$0");
    Intrinsics.checkNotNullParameter(snackbar, "it");
    target.fragment.getFragmentSnackbar().show(snackbar);
  }

  @Override
  public void onActivityResult(Object result) {
    int action = this.action;
    Object target = this.target;
    // 1 is the permission branch and 3 the phone-number branch; every other value, 0 and 2
    // included, falls to the RouteCardView branch.
    switch (action) {
      case 1:
        {
          LocationFragment controller = (LocationFragment) target;
          boolean granted = (Boolean) result;
          String tag = LocationFragment.TAG;
          Intrinsics.checkNotNullParameter(controller, "this$0");
          Fragment fragment = controller.fragment;
          TraceId traceId = controller.traceId;
          if (granted) {
            Context context = fragment.getContext();
            // getContext returns null once the fragment is detached; in that case only the logging
            // is skipped, and the location request still runs.
            if (context != null) {
              AnalyticsLogger.logPermissionResult(context, traceId, PermissionType.LOCATION, true);
            }
            controller.requestLocation(controller.active);
          } else {
            Context context = fragment.getContext();
            if (context != null) {
              AnalyticsLogger.logPermissionResult(context, traceId, PermissionType.LOCATION, false);
            }
            // A denial that may still be asked again becomes DENIED, whose panel asks again;
            // otherwise the settings-based panel is shown.
            LocationErrorType type = fragment.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")
                ? LocationErrorType.DENIED : LocationErrorType.DENIED_NO_NOT_ASK_AGAIN;
            // The LoadResult carries only the error type; its other two fields are null.
            controller.showError(new LoadResult(type, null, null));
          }
          return;
        }
      case 3:
        RegistrationEnterPhoneNumberFragment.handleActivityResult(
            (RegistrationEnterPhoneNumberFragment) target, (ActivityResult) result);
        return;
      default:
        {
          RouteCardView handler = (RouteCardView) target;
          ActivityResult result2 = (ActivityResult) result;
          String tag = RouteCardView.TAG;
          Intrinsics.checkNotNullParameter(handler, "this$0");
          // -1 is Activity.RESULT_OK; cancelled and other results are ignored.
          if (result2.getResultCode() == -1) {
            Intent data = result2.getData();
            if (data != null) {
              BaseBundle extras = data.getExtras();
              if (extras != null) {
                // getInt gives 0 when "plrc" is missing, which reaches the default case and does
                // nothing.
                int code = extras.getInt("plrc");
                switch (code) {
                  // Codes 20 and 22 go to onLocationResult; codes 21 and 24 go to onPickerResult,
                  // with the code passed along.
                  case 20:
                  case 22:
                    handler.onLocationResult(data);
                    break;
                  case 21:
                  case 24:
                    handler.onPickerResult(code, data);
                    break;
                  default:
                    break;
                }
              }
            }
          }
          return;
        }
    }
  }
}
