/*
 * Deletes or updates rows of realtime_favorites for Room: kind 0 picks delete and any other kind
 * picks update. Both statements find the row by the triple stop_id, line_id and destination. bind
 * casts the entity to RealtimeFavorite and passes it to bindFavoriteValues, which binds the
 * parameters for the chosen statement.
 */
package app.db.dao;

import app.model.RealtimeFavorite;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class RealtimeFavoriteMutationAdapter extends EntityDeletionOrUpdateAdapter {

    // 0 deletes a favorite, any other value updates it.
    public final int kind;

    public RealtimeFavoriteMutationAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch(this.kind) {
            case 0: {
                return "DELETE FROM `realtime_favorites` WHERE `stop_id` = ? AND `line_id` = ? AND `destination` = ?";
            }
            default: {
                // UPDATE OR ABORT stops the statement and undoes its own changes if a constraint
                // is violated, rather than replacing or skipping rows.
                return "UPDATE OR ABORT `realtime_favorites` SET `stop_id` = ?,`stop_name` = ?,`line_id` = ?,`line_name` = ?,`destination` = ?,`color` = ?,`text_color` = ?,`latitude` = ?,`longitude` = ?,`situation_subscription` = ? WHERE `stop_id` = ? AND `line_id` = ? AND `destination` = ?";
            }
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch(this.kind) {
            case 0: {
                this.bindFavoriteValues(statement, ((RealtimeFavorite)entity));
                return;
            }
            default: {
                this.bindFavoriteValues(statement, ((RealtimeFavorite)entity));
                return;
            }
        }
    }

    /**
     * Branches on the same kind as createQuery because the parameter count differs: 3 for the
     * delete and 13 for the update.
     */
    public final void bindFavoriteValues(SupportSQLiteStatement statement, RealtimeFavorite realtimeFavorite) {
        switch(this.kind) {
            case 0: {
                // Only the three key columns are bound, in the order of the WHERE clause.
                statement.bindString(1, realtimeFavorite.stopId);
                statement.bindString(2, realtimeFavorite.lineId);
                statement.bindString(3, realtimeFavorite.destination);
                return;
            }
            default: {
                // The first ten parameters follow the SET list in order.
                statement.bindString(1, realtimeFavorite.stopId);
                statement.bindString(2, realtimeFavorite.stopName);
                String lineId = realtimeFavorite.lineId;
                statement.bindString(3, lineId);
                statement.bindString(4, realtimeFavorite.lineName);
                String destination = realtimeFavorite.destination;
                statement.bindString(5, destination);
                String color = realtimeFavorite.color;
                // Color and text color are the only values here that may be NULL, and null is
                // bound explicitly.
                if(color == null) {
                    statement.bindNull(6);
                }
                else {
                    statement.bindString(6, color);
                }
                String textColor = realtimeFavorite.textColor;
                if(textColor == null) {
                    statement.bindNull(7);
                }
                else {
                    statement.bindString(7, textColor);
                }
                statement.bindString(8, realtimeFavorite.latitude);
                statement.bindString(9, realtimeFavorite.longitude);
                // The subscription flag is stored as 1 or 0.
                statement.bindLong(10, ((long)(realtimeFavorite.situationSubscription ? 1 : 0)));
                // Key columns for the WHERE clause
                statement.bindString(11, realtimeFavorite.stopId);
                // The key values come from the same entity as the SET values. The row is therefore
                // matched on its current stop, line and destination, and those three columns are
                // rewritten unchanged.
                statement.bindString(12, lineId);
                statement.bindString(13, destination);
                return;
            }
        }
    }
}
