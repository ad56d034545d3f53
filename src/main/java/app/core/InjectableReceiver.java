package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.di.ApplicationComponent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import no.calvadex.mobile.broadcastreceiver.StickyTicketNotificationAlarmReceiver;

/**
 * BroadcastReceiver that injects the dependency of the sticky ticket
 * notification alarm receiver the first time it receives a broadcast.
 */
public abstract class InjectableReceiver extends BroadcastReceiver {
    /**
     * Read outside the lock, so volatile makes a true value set by one broadcast thread visible to
     * the next without entering the synchronized block.
     */
    public volatile boolean injected = false;
    public final Object lock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!injected) {
            synchronized (lock) { // double-checked so injection happens only once
                if (!injected) {
                    // The application component must implement ReceiverInjector and
                    // ApplicationComponent, or these casts throw ClassCastException.
                    ReceiverInjector injector = (ReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context);
                    ((StickyTicketNotificationAlarmReceiver) this).dataStoreManager =
                            ((ApplicationComponent) injector).createTicketRepository();
                    // Set only after the dependency is assigned, so a thread seeing true never
                    // finds the field unset.
                    this.injected = true;
                }
            }
        }
    }
}
