/*
 * Copies AppGlobals.LOGGER into a static constant once, when the class is initialized; no
 * instances can be made.
 */
package app.logging;

import app.service.Logger2;
import app.util.AppGlobals;

/** The cache service's handle on the app's log (the shared AppGlobals.LOGGER). */
public final class CacheServiceManager {
    public static final Logger2 LOGGER = AppGlobals.LOGGER;

    private CacheServiceManager() {
    }
}
