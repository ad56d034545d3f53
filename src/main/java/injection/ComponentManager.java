/*
 * Lets a custom view act as a Hilt component holder by handing each component request to Hilt's
 * own view component manager. That manager is created once per view.
 */
package injection;

import android.view.View;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * A Hilt view's component manager, as the views on app.cards2.ComponentLayout create it:
 * new ComponentManager(view) is Hilt's ViewComponentManager(view, false) (no fragment bindings).
 */
public final class ComponentManager implements GeneratedComponentManager<Object> {

    /**
     * This is built in the constructor and never replaced, so every call asks the same manager.
     */
    private final ViewComponentManager manager;

    public ComponentManager(View view) {
        this.manager = new ViewComponentManager(view, false);
    }

    @Override
    public Object generatedComponent() {
        return manager.generatedComponent();
    }
}
