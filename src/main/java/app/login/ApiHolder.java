/*
 * Holds the single shared FavoriteActions client that several loaders call loadCached on.
 */
package app.login;

import app.payment2.FavoriteActions;

public abstract class ApiHolder {
   public static final FavoriteActions apiClient = new FavoriteActions(18, 0);
}
