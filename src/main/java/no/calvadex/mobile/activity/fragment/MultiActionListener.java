package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import analytics.AnalyticsLogger;
import common.LocationState;
import common.LocationStatus;
import controller.LocationPermissionController;
import listeners.ActionListener;
import listeners.ValueListener;
import app.loading.FragmentLocalRequest;
import no.calvadex.mobile.feature.phoneNumber.enterPhoneNumber.RegistrationEnterPhoneNumberFragment;
import no.calvadex.mobile.restful.TraceId;
import resulthandling.ResultCodeHandler;
import results.ResultListener;
import scroll.ScrollListener;
import tracking.PermissionType;

/**
 * One listener class serving several callers; action decides how target is cast and used.
 */
public final class MultiActionListener
    implements ValueListener,
        c.c_2,
        ScrollListener,
        ResultListener,
        ActionListener {

  // Selects which target and handling the shared callbacks use.
  public final int action;
  public final Object target;

  public MultiActionListener(Object target, int action) {
    this.action = action;
    this.target = target;
  }

  @Override
  public void onValue(Object event) {
    // Value events require target to be a local request whose fragment provides a snackbar.
    FragmentLocalRequest target = (FragmentLocalRequest) this.target;
    i8.o_2 snackbar = (i8.o_2) event;
    int DEFAULT_FLAGS = FragmentLocalRequest.DEFAULT_FLAGS;
    ib.b_2.K(target, "this$0");
    ib.b_2.K(snackbar, "it");
    target.fragment.getFragmentSnackbar().show(snackbar);
  }

  @Override
  public void d(Object result) {
    int action = this.action;
    Object target = this.target;
    // The action picks the cast of target; a mismatched action and target fails with a cast error.
    switch (action) {
      case 1:
        {
          LocationPermissionController controller = (LocationPermissionController) target;
          // A denied or cancelled request arrives as false.
          boolean granted = (Boolean) result;
          String tag = LocationPermissionController.TAG;
          ib.b_2.K(controller, "this$0");
          androidx.fragment.app.e0_2 fragment = controller.fragment;
          TraceId traceId = controller.traceId;
          if (granted) {
            Context context = fragment.getContext();
            // The context may be null once the fragment is detached, so logging is skipped then,
            // but the state change still happens.
            if (context != null) {
              AnalyticsLogger.logPermissionResult(context, traceId, PermissionType.LOCATION, true);
            }
            // On grant, the request that was waiting for permission is retried.
            controller.requestLocation(controller.pendingRequest);
          } else {
            Context context = fragment.getContext();
            if (context != null) {
              AnalyticsLogger.logPermissionResult(context, traceId, PermissionType.LOCATION, false);
            }
            // On denial the state becomes DENIED with no location.
            controller.updateState(new LocationState(LocationStatus.DENIED, null, null));
          }
          return;
        }
      case 3:
        RegistrationEnterPhoneNumberFragment.handleActivityResult(
            (RegistrationEnterPhoneNumberFragment) target, (c.b_2) result);
        return;
      default:
        {
          ResultCodeHandler handler = (ResultCodeHandler) target;
          c.b_2 result2 = (c.b_2) result;
          String tag = ResultCodeHandler.TAG;
          ib.b_2.K(handler, "this$0");
          // Only RESULT_OK (-1) with an intent and extras is handled; anything else is ignored.
          if (result2.b == -1) {
            Intent data = result2.e;
            if (data != null) {
              BaseBundle extras = data.getExtras();
              if (extras != null) {
                // A missing "plrc" key reads as 0, which falls to the ignored default.
                int code = extras.getInt("plrc");
                switch (code) {
                  // Codes 20 and 22 need only the data; 21 and 24 also pass the code on.
                  case 20:
                  case 22:
                    handler.handleResult(data);
                    break;
                  case 21:
                  case 24:
                    handler.handleResultWithCode(code, data);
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
