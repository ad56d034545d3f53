/*
 * Adds DEFAULT_LIMIT, set to 0 in a static initializer, to PreferencesHolder's shared members.
 */
package instance;

import app.service.Logger2;

public abstract class DisplaySettings extends PreferencesHolder {

    public static final int DEFAULT_LIMIT;

    static {

        DEFAULT_LIMIT = 0;
    }
}
