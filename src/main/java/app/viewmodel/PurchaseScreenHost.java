package app.viewmodel;

import app.home.ui.ScreenEvent;

import app.util2.ScreenState;

/**
 * Screen host contract: exposes the current state and receives screen events.
 */
public interface PurchaseScreenHost {
    public abstract ScreenState getState();

    public abstract void handleEvent(ScreenEvent event);
}
