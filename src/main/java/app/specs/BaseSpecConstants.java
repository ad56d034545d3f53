package app.specs;

import instance.BackupSupport;

public abstract class BaseSpecConstants {
    /**
     * Base spec built from the values 10 and 0.
     */
    public static final BackupSupport baseSpec = new BackupSupport(10, 0);
}
