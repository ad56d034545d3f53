/*
 * Base for helpers that act on one fragment. Hosts such as ControllerFragment call the no-op
 * lifecycle hooks, subclasses override the ones they need, and the final helpers reach the
 * fragment's manager and start activities through the fragment.
 */
package app.fragment.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class FragmentController {
    public final Fragment fragment;

    public FragmentController(Fragment fragment) {
        this.fragment = fragment;
    }

    public void handleCreate(Bundle savedInstanceState) {
    }

    public void handleViewCreated(View view, Bundle savedInstanceState) {
    }

    public void handleResume() {
    }

    public void handlePause() {
    }

    public void handleSaveState(Bundle outState) {
    }

    public void handleDestroy() {
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /** The fragment has started (is visible). */
    public void handleShow() {
    }

    /** The fragment has stopped (is no longer visible). */
    public void handleHide() {
    }

    /**
     * Returns null instead of throwing when the fragment has no manager yet or no longer has one,
     * so every caller has to handle null.
     */
    public final FragmentManager getParentManager() {
        try {
            return fragment.getParentFragmentManager();
        } catch (IllegalStateException e) {
            return null;
        }
    }

    public final void launchActivity(Intent data) {
        fragment.startActivity(data);
    }

    /**
     * The result is delivered to the fragment under requestCode.
     */
    public final void launchActivityForResult(Intent data, int requestCode) {
        fragment.startActivityForResult(data, requestCode);
    }
}
