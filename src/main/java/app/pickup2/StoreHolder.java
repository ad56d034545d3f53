package app.pickup2;

import store.Store;

/**
 * Holds the shared store instance.
 */
public abstract class StoreHolder {
    /**
     * Created once when the class loads and shared by every coroutine here.
     */
    public static final Store store = new Store();
}
