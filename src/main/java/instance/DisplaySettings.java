package instance;

import app.provider.ProviderRegistry;
import app.service.Logger2;

public abstract class DisplaySettings extends PreferencesHolder {

    public static final int DEFAULT_LIMIT;

    static {
        // Reading the logger forces ProviderRegistry to initialise before the limit is set.
        Logger2 session = ProviderRegistry.logger;

        DEFAULT_LIMIT = 0;
    }
}
