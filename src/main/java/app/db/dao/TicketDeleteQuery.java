/*
 * Provides Room with a reusable statement that empties one ticket table, chosen by the kind given
 * to the constructor; none of the statements takes parameters.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

public final class TicketDeleteQuery extends androidx.room.SharedSQLiteStatement {

    // Selects which ticket table is cleared.
    public final int kind;

    public TicketDeleteQuery(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch(this.kind) {
            case 0: {
                return "DELETE FROM ticket_zones";
            }
            case 1: {
                return "DELETE FROM ticket_stops";
            }
            case 2: {
                return "DELETE FROM tickets";
            }
            case 3: {
                return "DELETE FROM tickets_data";
            }
            // Kinds above 3 and negative kinds all clear ticket_profiles.
            default: {
                return "DELETE FROM ticket_profiles";
            }
        }
    }
}
