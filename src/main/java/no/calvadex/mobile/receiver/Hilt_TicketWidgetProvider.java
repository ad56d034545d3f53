/*
 * Sets the ticket widget provider's dataStoreManager once, on the first broadcast it receives.
 * Only after that does it let AppWidgetProvider dispatch the intent to the widget callbacks, so
 * those callbacks can rely on the field being set.
 */
package no.calvadex.mobile.receiver;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import app.di.ApplicationComponent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

/**
 * Hilt's base for the @AndroidEntryPoint widget provider (written by hand, as Hilt would generate
 * it): the first broadcast injects the provider's dependency before the widget callbacks run.
 */
public abstract class Hilt_TicketWidgetProvider extends AppWidgetProvider {
    private volatile boolean injected = false;
    private final Object injectedLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!injected) {
            synchronized (injectedLock) {
                // Checked again under the lock so that two broadcasts racing past the first check
                // still inject only once. The volatile flag makes the true written below visible
                // to other threads.
                if (!injected) {
                    ApplicationComponent component = (ApplicationComponent) BroadcastReceiverComponentManager.generatedComponent(context);
                    ((TicketWidgetProvider) this).dataStoreManager = component.createTicketRepository();
                    injected = true;
                }
            }
        }
        super.onReceive(context, intent);
    }
}
