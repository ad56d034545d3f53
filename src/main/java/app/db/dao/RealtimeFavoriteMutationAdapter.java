package app.db.dao;

import app.model.RealtimeFavorite;
import f5.i_2;
import z4.a0_2;
import z4.e_2;

/**
 * Kind 0 deletes and any other value updates. Both match a row on the stop_id, line_id and
 * destination triple.
 */
public final class RealtimeFavoriteMutationAdapter extends e_2 {

    // 0 deletes a favorite, any other value updates it.
    public final int kind;

    public RealtimeFavoriteMutationAdapter(a0_2 database, int kind) {
        super(database, 0);
        this.kind = kind;
    }

    @Override
    public final String d() {
        switch(this.kind) {
            case 0: {
                return "DELETE FROM `realtime_favorites` WHERE `stop_id` = ? AND `line_id` = ? AND `destination` = ?";
            }
            default: {
                // UPDATE OR ABORT fails the statement on a constraint conflict instead of
                // replacing the row. The SET list can change the key columns themselves.
                return "UPDATE OR ABORT `realtime_favorites` SET `stop_id` = ?,`stop_name` = ?,`line_id` = ?,`line_name` = ?,`destination` = ?,`color` = ?,`text_color` = ?,`latitude` = ?,`longitude` = ?,`situation_subscription` = ? WHERE `stop_id` = ? AND `line_id` = ? AND `destination` = ?";
            }
        }
    }

    @Override
    public final void g(i_2 statement, Object entity) {
        switch(this.kind) {
            case 0: {
                // Both branches delegate, and bindFavoriteValues re-checks kind to choose the
                // parameter layout.
                this.bindFavoriteValues(statement, ((RealtimeFavorite)entity));
                return;
            }
            default: {
                this.bindFavoriteValues(statement, ((RealtimeFavorite)entity));
                return;
            }
        }
    }

    public final void bindFavoriteValues(i_2 statement, RealtimeFavorite realtimeFavorite) {
        switch(this.kind) {
            case 0: {
                statement.G(1, realtimeFavorite.stopId);
                statement.G(2, realtimeFavorite.lineId);
                statement.G(3, realtimeFavorite.destination);
                return;
            }
            default: {
                statement.G(1, realtimeFavorite.stopId);
                statement.G(2, realtimeFavorite.stopName);
                String lineId = realtimeFavorite.lineId;
                statement.G(3, lineId);
                statement.G(4, realtimeFavorite.lineName);
                String destination = realtimeFavorite.destination;
                statement.G(5, destination);
                String color = realtimeFavorite.color;
                // Color and text color are the only nullable values here, and each binds SQL NULL
                // when absent. The other strings are bound directly.
                if(color == null) {
                    statement.Z(6);
                }
                else {
                    statement.G(6, color);
                }
                String textColor = realtimeFavorite.textColor;
                if(textColor == null) {
                    statement.Z(7);
                }
                else {
                    statement.G(7, textColor);
                }
                statement.G(8, realtimeFavorite.latitude);
                statement.G(9, realtimeFavorite.longitude);
                statement.J0(10, ((long)(realtimeFavorite.situationSubscription ? 1 : 0)));
                // Key columns for the WHERE clause
                statement.G(11, realtimeFavorite.stopId);
                statement.G(12, lineId);
                statement.G(13, destination);
                return;
            }
        }
    }
}
