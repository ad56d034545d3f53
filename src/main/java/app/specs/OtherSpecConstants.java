/*
 * Adds a BackupSupport built with 12 and 0, beside the inherited base spec.
 */
package app.specs;

import instance.BackupSupport;

public abstract class OtherSpecConstants extends BaseSpecConstants {
    public static final BackupSupport otherSpec = new BackupSupport(12, 0);
}
