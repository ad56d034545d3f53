/*
 * Holds a default BackupSupport and a tag with this class's name; it stands alone rather than
 * extending the base spec class.
 */
package app.specs;

import instance.BackupSupport;

public abstract class SpecConstants {
    public static final BackupSupport defaultSpec = new BackupSupport(6, 0);
    public static final String tag = SpecConstants.class.getName();
}
