/*
 * Exposes the database schema version as compile-time fields. All four fields hold the same value,
 * so callers can use any of them.
 */
package instance;

import no.calvadex.mobile.db.AppDatabase;

/** The schema version of the app's database, as the launcher's backup check reads it. */
public final class DatabaseVersion {
    public static final int VERSION = AppDatabase.DATABASE_VERSION;
    /** The same version under the names the decompiled callers read (current, value, CURRENT). */
    public static final int current = VERSION;
    /**
     * These aliases copy VERSION, so changing AppDatabase's version changes all of them together.
     */
    public static final int value = VERSION;
    public static final int CURRENT = VERSION;

    private DatabaseVersion() {
    }
}
