/*
 * Holds the same reference as AppGlobals.LOGGER, captured when this class first loads; it cannot
 * be instantiated.
 */
package app.logging;

import app.service.Logger2;
import app.util.AppGlobals;

/** The app's logger under the name LocationFragment imports. */
public final class LogConfig {
    public static final Logger2 LOGGER = AppGlobals.LOGGER;

    private LogConfig() {
    }
}
