/*
 * Holds a class-name tag string and a shared default analytics logger.
 */
package app.util;

import cards.AnalyticsLogger;

public abstract class Constants {
    public static final String TAG = Constants.class.getName();
    public static final AnalyticsLogger DEFAULT_LOGGER = new AnalyticsLogger(11, 0);
}
