/*
 * Holds a single public integer constant fixed at zero.
 */
package app.login;

public abstract class Defaults {
    public static final int DEFAULT_INT = 0;
}
