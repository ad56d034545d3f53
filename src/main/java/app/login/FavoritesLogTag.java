/*
 * Holds one log tag: this class's own fully qualified name.
 */
package app.login;

public abstract class FavoritesLogTag {
    public static final String TAG = FavoritesLogTag.class.getName();
}
