package app.upgrade;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import app.remote.ToolbarHelper;

/**
 * Store for the last selected tab; the key is static so writers can use it without an instance.
 */
public final class LastSelectedTabStore extends PreferenceStoreBase {
    public static final Preferences.Key lastSelectedTabKey = ToolbarHelper.stringKey("lastSelectedTab");
    public final DataStore dataStore;

    public LastSelectedTabStore(DataStore preferenceDataStore) {
        super(preferenceDataStore);
        this.dataStore = preferenceDataStore;
    }
}
