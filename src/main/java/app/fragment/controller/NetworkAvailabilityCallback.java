/*
 * Reacts to a network becoming available by replaying work that was held back while offline, in
 * one of four controller types chosen by the action code given at construction. target is cast to
 * the class each code expects, so a mismatched pair fails with ClassCastException on the first
 * callback. Codes 0 to 2 feed a stored bundle back into a fragment as a RESULT_OK activity result
 * under "returnPackage". Any other code replays every state queued in an
 * OfflineSnackbarController.
 */
package app.fragment.controller;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.checks.RuntimeChecks;
import app.runnables.ResultRunnable;
import com.google.android.material.snackbar.Snackbar;

public final class NetworkAvailabilityCallback extends ConnectivityManager.NetworkCallback {
  public static final int DEFAULT_VALUE;
  public final int action;
  public final FragmentController target;

  static {
    DEFAULT_VALUE = 0;
  }

  public NetworkAvailabilityCallback(FragmentController target, int value) {
    super();
    this.action = value;
    this.target = target;
  }

  @Override
  public final void onAvailable(Network network) {
    RuntimeChecks.checkNotNullParameter(network, "network");
    super.onAvailable(network);
    switch (this.action) {
      case 0: {
        PendingResult retry = ((OfflineCardController) target).pendingRetry;
        if (retry != null) {
          Fragment owner = retry.owner.fragment;
          Bundle data = retry.data;
          Intent intent = new Intent().putExtra("returnPackage", data);
          // Posted to the main looper, with isAdded checked when the post runs, so a fragment
          // detached in between receives nothing.
          new Handler(Looper.getMainLooper()).post(() -> {
            if (owner.isAdded()) {
              owner.onActivityResult(retry.requestCode, Activity.RESULT_OK, intent);
            }
          });
        }

        return;
      }
      case 1: {
        PendingRequest request = ((OfflinePageController) target).pendingRequest;
        if (request != null) {
          Looper looper = Looper.getMainLooper();
          Handler handler = new Handler(looper);
          int req = request.requestCode;
          Bundle extras = request.extras;
          OfflinePageController owner = request.owner;
          Runnable runnable = new ResultRunnable(owner, req, extras, 2);
          handler.post(runnable);
        }

        return;
      }
      case 2: {
        ErrorDialogPresenter presenter = (ErrorDialogPresenter) target;
        // Unlike codes 0 and 1, this path checks isAdded first and then calls onActivityResult
        // directly on the callback's own thread instead of posting.
        if (presenter.fragment.isAdded()) {
          PendingRetry retry = presenter.pendingRetry;
          if (retry != null) {
            Fragment owner = retry.presenter.fragment;
            Bundle args = retry.arguments;
            Intent intent = new Intent().putExtra("returnPackage", args);
            owner.onActivityResult(retry.requestCode, Activity.RESULT_OK, intent);
          }
        }

        return;
      }
      default: {
        OfflineSnackbarController controller = (OfflineSnackbarController) target;
        if (controller.fragment.isAdded()) {
          SparseArray<Bundle> states = controller.pendingStates;
          if (states.size() != 0) {
            Snackbar snackbar = controller.snackbar;
            if (snackbar != null) {
              snackbar.dismiss();
            }

            controller.snackbar = null;
            int count = 0;
            // Each queued state is posted to the fragment's view together with its SparseArray
            // key. The array is cleared afterwards even when the view was null and nothing was
            // posted.
            for (int size = states.size(); count < size; count++) {
              int key = states.keyAt(count);
              Bundle state = states.valueAt(count);
              View view = controller.fragment.getView();
              if (view != null) {
                ResultRunnable runnable = new ResultRunnable(controller, key, state, 3);
                view.post(runnable);
              }
            }

            states.clear();
          }
        }

      }
    }
  }
}
