/*
 * Base card panel that injects its data store manager once, in its constructor, from a component
 * that a ComponentManager builds lazily.
 */
package app.ticket;

import android.content.Context;
import android.util.AttributeSet;

import no.calvadex.mobile.view.module.CardContentPanel;
import no.calvadex.mobile.view.module.TicketCardPanel;

import components.FragmentHost;
import injection.ComponentManager;
import app.di.ServiceComponent;

public abstract class BaseTicketCardPanel extends CardContentPanel implements FragmentHost {
    public ComponentManager componentManager;

    public boolean injected;

    public BaseTicketCardPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast only works when the instance is a TicketCardPanel and the component a
        // ServiceComponent; otherwise a ClassCastException is thrown.
        if (!injected) {
            injected = true;

            ((TicketCardPanel) this).dataStoreManager = ((ServiceComponent) ((ComponentMarker) generatedComponent())).dataStoreProvider.get();
        }
    }

    public final Object generatedComponent() {
        // Created on the first call and reused after that, so every call asks the same manager.
        if (componentManager == null) {
            componentManager = new ComponentManager(this);
        }
        return componentManager.generatedComponent();
    }
}
