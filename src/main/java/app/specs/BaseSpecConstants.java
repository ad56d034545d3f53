package app.specs;

import instance.BackupSupport;

public abstract class BaseSpecConstants {
    /**
     * Base spec built from the values 10 and 0.
     */
    public static final BackupSupport baseSpec = new BackupSupport(10, 0);

    /** The same spec, under the name the receivers read. */
    public static final BackupSupport spec = baseSpec;

    /** The base spec's preferences. */
    public static android.content.SharedPreferences preferences(android.content.Context context) {
        return baseSpec.getPreferences(context);
    }
}
