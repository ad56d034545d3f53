/*
 * Hilt base for an activity built on AbstractActivity rather than a single-fragment screen. A
 * lazily created ActivityComponentManager supplies the component. On its first call only, inject
 * reads the ticket repository from the application component and stores it in the subclass's
 * dataStoreManager field.
 */
package no.calvadex.mobile.activity;

import androidx.lifecycle.ViewModelProvider;

import app.di.AppComponent;

import app.launch.AbstractActivity;
import launch.ContinuationListener;
import launch.StickyTicketNotificationProxyComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_StickyTicketNotificationProxyActivity extends AbstractActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    /**
     * Keeps the dataStoreManager assignment to one per activity instance.
     */
    private boolean injected;

    public Hilt_StickyTicketNotificationProxyActivity() {
        super();
        this.componentManagerLock = new Object();
        this.injected = false;
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        // The listener is added now but runs when AndroidX reports the context as available in
        // onCreate.
        this.addOnContextAvailableListener(new ContinuationListener(this, 4));
    }

    public GeneratedComponentManager<?> componentManager() {
        return this.getOrCreateComponentManager();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.getOrCreateComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // The component is cast again to AppComponent to reach applicationComponent, whose
            // createTicketRepository result becomes dataStoreManager; a failed cast leaves
            // injected true, so no retry follows.
            StickyTicketNotificationProxyComponent component = (StickyTicketNotificationProxyComponent) this.generatedComponent();
            ((StickyTicketNotificationProxyActivity) this).dataStoreManager = ((AppComponent) component).applicationComponent.createTicketRepository();
        }
    }

    public final ActivityComponentManager getOrCreateComponentManager() {
        if (this.componentManager == null) {
            Object componentManagerLock = this.componentManagerLock;

            synchronized (componentManagerLock) {
                if (this.componentManager == null) {
                    // Second null check under the lock, so concurrent callers end up with the same
                    // manager.
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }
}
