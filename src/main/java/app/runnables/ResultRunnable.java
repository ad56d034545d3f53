/*
 * Holds a request that was delayed and, when run, delivers it to the owning fragment as a
 * successful activity result.
 */
package app.runnables;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.fragment.controller.FragmentController;

/**
 * Replays a request that waited for the network (NetworkAvailabilityCallback): the controller's
 * fragment gets it back through onActivityResult as RESULT_OK, with the request's data under
 * "returnPackage". Kind 2 is an OfflinePageController's request, kind 3 an
 * OfflineSnackbarController's.
 */
public final class ResultRunnable implements Runnable {
    /**
     * The fragment is read from the controller when run() executes, not when this object is built.
     */
    public final FragmentController owner;
    public final int requestCode;
    public final Bundle data;
    public final int kind;

    public ResultRunnable(FragmentController owner, int requestCode, Bundle data, int kind) {
        this.owner = owner;
        this.requestCode = requestCode;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
        // If the fragment is no longer added to its activity, the request is dropped silently
        // instead of being delivered.
        if (owner.fragment.isAdded()) {
            // The result code is always RESULT_OK, and the stored request code comes back
            // unchanged so the fragment can tell which request this is.
            owner.fragment.onActivityResult(requestCode, Activity.RESULT_OK, new Intent().putExtra("returnPackage", data));
        }
    }
}
