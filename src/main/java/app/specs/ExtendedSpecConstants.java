/*
 * Adds a second BackupSupport, built with 11 and 0, beside the inherited base spec.
 */
package app.specs;

import instance.BackupSupport;

public abstract class ExtendedSpecConstants extends BaseSpecConstants {
    public static final BackupSupport childSpec = new BackupSupport(11, 0);
}
