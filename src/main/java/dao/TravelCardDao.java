/*
 * Holds the database and three statement adapters as untyped public fields; the empty constructor
 * leaves each one null until a caller sets it.
 */
package dao;

/**
 * The realtime-favourites DAO of AppDatabase_Impl (table realtime_favorites): the database, its
 * insertion adapter (c6.RealtimeFavoriteInsertionAdapter), and the delete (first) and update (second) adapters.
 */
public final class TravelCardDao {
    public Object database;
    public Object insertAdapter;
    public Object firstStatement;
    public Object secondStatement;

    public TravelCardDao() {
    }
}
