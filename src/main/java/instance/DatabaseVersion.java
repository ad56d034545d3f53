package instance;

import no.calvadex.mobile.db.AppDatabase;

/** The schema version of the app's database, as the launcher's backup check reads it. */
public final class DatabaseVersion {
    public static final int VERSION = AppDatabase.DATABASE_VERSION;
    public static final int CURRENT = VERSION;

    private DatabaseVersion() {
    }
}
