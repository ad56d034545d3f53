package app.upgrade;

/**
 * Holds the app status and upgrade note stores; the tab store argument is not kept.
 */
public final class AppStatusHolder {
    public final AppStatusStore appStatus;
    public final UpgradeNoteDataStore upgradeNoteStore;
    /** The app status store under the name the widget reads. */
    public final AppStatusStore store;

    public AppStatusHolder(AppStatusStore appStatusStore, LastSelectedTabStore lastSelectedTabStore, UpgradeNoteDataStore upgradeNoteDataStore) {
        this.appStatus = appStatusStore;
        this.store = appStatusStore;
        this.upgradeNoteStore = upgradeNoteDataStore;
    }

    /** The launcher reads its migration flags through this name. */
    public final AppStatusStore getAppStatusHolder() {
        return appStatus;
    }

    /** The upgrade note (whether this version must be upgraded, and the text that says so). */
    public final UpgradeNoteDataStore getVersionUpgrade() {
        return upgradeNoteStore;
    }
}
