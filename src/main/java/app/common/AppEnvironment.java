/*
 * Each constant carries a base URL and a city bike URL, and both stay null until init runs. The
 * selected environment is kept in two separate static fields, current and environment. Both start
 * as PROD, and changing one leaves the other unchanged.
 */
package app.common;

import android.content.Context;

import app.environment.AppEnvironmentCompanion;

import no.fylkestrafikk.tromsbillett.R;

/**
 * The backend environments the app can talk to. The URLs are not built in: they come from the
 * string resources app_environment_base_url and app_environment_city_bike_url, read when the
 * application starts (AppEnvironmentCompanion.init), so a build or a test can point the app
 * at another server.
 */
public enum AppEnvironment {
    DEV,
    TEST,
    STAGE,
    PROD;

    public static final AppEnvironmentCompanion Companion = new AppEnvironmentCompanion();

    /** The environment this build talks to. */
    public static AppEnvironment current = PROD;

    /** The same environment, under the name some callers use. */
    public static AppEnvironment environment = PROD;

    /** Base URL of the ticket backend and the journey planner, ending in '/'. */
    public String baseUrl;

    /** Address of the city bike web page. */
    public String cityBikeUrl;

    /** Reads the URLs of every environment from the app's resources. */
    public static void init(Context context) {
        String base = context.getString(R.string.app_environment_base_url);
        String cityBike = context.getString(R.string.app_environment_city_bike_url);
        // Every constant gets the same two URLs, so after init DEV, TEST, STAGE and PROD all point
        // at one server; a second call overwrites them with the resource values again.
        for (AppEnvironment env : values()) {
            env.baseUrl = base;
            env.cityBikeUrl = cityBike;
        }
    }
}
