/*
 * Dialog fragment that relays its lifecycle to a list of FragmentController helpers. Each of
 * onCreate, onPause, onResume, onDestroy and onSaveInstanceState calls the matching handler on
 * every controller, in list order, before the superclass method runs. Callers fill the public
 * list, and it has to be filled before onCreate for controllers to see creation.
 */
package app.fragment.controller;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

public class ControllerFragment extends DialogFragment {
    /**
     * Mutable and unsynchronized; controllers added here receive lifecycle calls in insertion
     * order.
     */
    public final ArrayList<FragmentController> controllers = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        for (FragmentController controller : this.controllers) {
            controller.handleCreate(savedInstanceState);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        for (FragmentController controller : this.controllers) {
            controller.handleDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        for (FragmentController controller : this.controllers) {
            controller.handlePause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        for (FragmentController controller : this.controllers) {
            controller.handleResume();
        }
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Controllers write into the same outState that the superclass then saves, so their keys
        // share one namespace.
        for (FragmentController controller : this.controllers) {
            controller.handleSaveState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        for (FragmentController controller : this.controllers) {
            controller.getClass();
        }
        super.onStart();
    }

    @Override
    public final void onStop() {
        for (FragmentController controller : this.controllers) {
            controller.getClass();
        }
        super.onStop();
    }
}
