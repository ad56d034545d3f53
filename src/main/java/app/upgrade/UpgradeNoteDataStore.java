/*
 * Keeps the per-version upgrade note. setUpgradeRequired writes, through UpgradeRequiredWriter, a
 * required flag plus a title and message under keys suffixed with the app's version code.
 * isUpgradeRequired and getUpgradeTitleAndMessage run their callbacks through the base class's
 * blocking edit, and mustUpgrade and formatUpgradeVersionString simply delegate to those two. A
 * separate key, upgradeRequestKeyPrefix, is written by UpgradeTitleWriter and UpgradeTitleClearer.
 */
package app.upgrade;

import android.content.Context;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import app.actions.UpgradeRequestGetter;
import app.cards.CardPanelAction;
import app.common.Helpers;
import androidx.datastore.preferences.core.PreferencesKeys;
import app.service.Logger2;
import app.state.UpgradeState;
import androidx.datastore.preferences.core.PreferencesKt;
import app.ticket2.TextAndMessage;
import app.util.AppGlobals;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import no.calvadex.mobile.restful.TraceId;

public final class UpgradeNoteDataStore extends PreferenceStoreBase {
    public final DataStore dataStore;
    public final Preferences.Key upgradeRequestKeyPrefix;

    public UpgradeNoteDataStore(DataStore preferenceDataStore) {
        super(preferenceDataStore);
        this.dataStore = preferenceDataStore;
        // UpgradeTitleWriter and UpgradeTitleClearer store their string under this exact key.
        this.upgradeRequestKeyPrefix = PreferencesKeys.stringKey("rv");
    }

    /** The upgrade-note preferences (the store the upgrade writers edit). */
    public final DataStore<Preferences> getPreferencesStore4() {
        return this.dataStore;
    }

    // Suffixes the key name with the app's version code
    public static final String keyWithVersion(UpgradeNoteDataStore upgradeNoteDataStore, Context context, String str) {
        // Example: with version code 42, "upgradeReq.title" becomes "upgradeReq.title42", so a
        // note written by one version is not found under the next version's keys.
        return str + Helpers.versionCode(context);
    }

    public final TextAndMessage getUpgradeTitleAndMessage(Context context) {
        TextAndMessage upgradeTitleAndMessage = (TextAndMessage) edit(new UpgradeRequestGetter(20, this, context));
        Logger2 logger2 = AppGlobals.LOGGER;
        Logger2.debug("UpgradeNoteDataStore", "Returning upgradeRequiredTitleAndMessage " + upgradeTitleAndMessage);
        return upgradeTitleAndMessage;
    }

    /** True when this version must be upgraded before anything is bought. */
    public final boolean mustUpgrade(Context context) {
        return isUpgradeRequired(context);
    }

    /** The stored upgrade title and message (what the status view shows). */
    public final TextAndMessage formatUpgradeVersionString(Context context) {
        return getUpgradeTitleAndMessage(context);
    }

    public final boolean isUpgradeRequired(Context context) {
        return ((Boolean) edit(new CardPanelAction(2, context))).booleanValue();
    }

    public final Object setUpgradeRequired(Context context, UpgradeState upgradeState, TraceId traceId, Continuation continuation) {
        Logger2 logger2 = AppGlobals.LOGGER;
        Logger2.logWithTrace("UpgradeNoteDataStore", "Writing upgrade required for version code " + Helpers.versionCode(context), null, traceId, 20);
        // Unlike the reads, this edit is suspending: the caller's continuation is passed on rather
        // than blocking here.
        Object objEdit = PreferencesKt.edit(this.dataStore, new UpgradeRequiredWriter(this, context, upgradeState, null), continuation);
        // Passes COROUTINE_SUSPENDED up when the edit suspended, so the caller suspends too;
        // otherwise the write has finished and Unit is returned.
        return objEdit == CoroutineSingletons.COROUTINE_SUSPENDED ? objEdit : Unit.INSTANCE;
    }
}
