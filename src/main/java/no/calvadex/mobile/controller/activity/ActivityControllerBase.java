/*
 * Keeps a list of Controller objects on an activity and overrides each lifecycle, options-menu and
 * title callback to visit that list alongside the superclass call. Callers register and unregister
 * controllers themselves through addController and removeController. The list starts empty, so
 * with nothing registered every override behaves exactly like the AbstractActivity method it
 * overrides.
 */
package no.calvadex.mobile.controller.activity;

import java.util.Objects;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import controller.Controller;

import java.util.ArrayList;
import java.util.List;

import app.launch.AbstractActivity;

public abstract class ActivityControllerBase extends AbstractActivity {

    // Any registered controller makes the callbacks below fail with a NullPointerException.
    private List<Controller> mControllers = new ArrayList<Controller>();

    /**
     * Returns its argument typed as T, so a caller can register a controller and keep a typed
     * reference in one expression. The list does no duplicate check, so the same controller can be
     * added twice and then appears twice.
     */
    public <T extends Controller> T addController(T controller) {
        mControllers.add(controller);
        return controller;
    }

    /**
     * List.remove drops only the first entry equal to the argument. A controller added twice stays
     * registered once, and removing one that was never added changes nothing.
     */
    public void removeController(Controller controller) {
        mControllers.remove(controller);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        for (Controller controller : mControllers) {
            Objects.requireNonNull(controller);
            throw null;
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        for (Controller controller : mControllers) {
            Objects.requireNonNull(controller);
            throw null;
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        for (Controller controller : mControllers) {
            Objects.requireNonNull(controller);
            throw null;
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {

        for (Controller controller : mControllers) {
            Objects.requireNonNull(controller);
            throw null;
        }

        super.onPause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {

        for (Controller controller : mControllers) {
            Objects.requireNonNull(controller);
            throw null;
        }

        super.onPostCreate(savedInstanceState);
    }


    @Override
    public void onResume() {
        for (Controller controller : mControllers) {
            Objects.requireNonNull(controller);
            throw null;
        }

        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        for (Controller controller : mControllers) {
            Objects.requireNonNull(controller);
            throw null;
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {

        for (Controller controller : mControllers) {
            Objects.requireNonNull(controller);
            throw null;
        }
        super.onStart();
    }

    @Override
    public void onStop() {

        for (Controller controller : mControllers) {
            Objects.requireNonNull(controller);
            throw null;
        }
        super.onStop();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The superclass result is taken before the list is visited and returned as is, so whether
        // the menu is shown is decided by the activity's own implementation.
        boolean result = super.onPrepareOptionsMenu(menu);
        for (Controller controller : mControllers) {
            Objects.requireNonNull(controller);
            throw null;
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The returned flag is the superclass's, so whether the item counts as handled does not
        // depend on the registered controllers.
        boolean result = super.onOptionsItemSelected(menuItem);
        for (Controller controller : mControllers) {
            Objects.requireNonNull(controller);
            throw null;
        }
        return result;
    }

    @Override
    public void setTitle(CharSequence title) {
        for (Controller controller : mControllers) {
            Objects.requireNonNull(controller);
            throw null;
        }
        super.setTitle(title);
    }
}
