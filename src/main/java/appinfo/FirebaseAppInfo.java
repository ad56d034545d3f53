/*
 * Carries an app's context and id, together with a one-way deleted flag that guards any later use.
 */
package appinfo;

import android.content.Context;

/** The Firebase app whose installation TicketStore persists: its context and app id. */
public final class FirebaseAppInfo {
    public final Context context;
    private final String appId;
    /**
     * False until delete() is called and never reset. Once delete() has run, every
     * ensureInitialized() call throws IllegalStateException.
     */
    private boolean deleted;

    public FirebaseAppInfo(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    /** Fails once the app was deleted; its files must not be used then. */
    public void ensureInitialized() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    public void delete() {
        deleted = true;
    }

    /**
     * The id given at construction, returned unchanged whether or not the app was deleted.
     */
    public String getAppId() {
        return appId;
    }
}
