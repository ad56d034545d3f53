/*
 * Base for the push-message service that gets its dependency component lazily. onCreate fills in
 * the message listener's journey planner API and data store from the application component, once,
 * before the platform onCreate runs. generatedComponent creates the component manager on first use
 * with double-checked locking, so one manager is shared across threads.
 */
package app.service;

import com.google.firebase.messaging.FirebaseMessagingService;

import app.di.ApplicationComponent;
import app.di.FeatureComponent;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import no.calvadex.mobile.service.FcmMessageListenerService;

public abstract class FcmServiceBase extends FirebaseMessagingService implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile ServiceComponentManager component;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The field is volatile and creation happens under the lock, so concurrent callers cannot
        // make two managers.
        if(this.component == null) {
            Object lock = this.componentLock;
            synchronized(lock) {
                if(this.component == null) {
                    this.component = new ServiceComponentManager(this);
                }
            }
        }

        return this.component.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // The flag makes injection run once even if onCreate is reached again.
        if(!this.injected) {
            this.injected = true;
            push.PushServiceComponent serviceComponent  = (push.PushServiceComponent)this.generatedComponent() ;
            // The concrete service must be a FcmMessageListenerService, or this cast throws.
            FcmMessageListenerService service =((FcmMessageListenerService)this);
            ApplicationComponent appComponent = (( FeatureComponent)serviceComponent).applicationComponent;
            service.apollo = ApplicationComponent.createJourneyPlannerApi(appComponent);
            service.dataStoreManager = appComponent.createTicketRepository();
        }

        super.onCreate();
    }
}
