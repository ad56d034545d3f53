/*
 * getName includes the package, so the tag is app.login.MigrationLogTag.
 */
package app.login;

/**
 * Holds the log tag of the backend migration steps, taken from this class's name.
 */
public abstract class MigrationLogTag {
    public static final String tag = MigrationLogTag.class.getName();
}
