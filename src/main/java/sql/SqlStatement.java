package sql;

import androidx.sqlite.db.SupportSQLiteQuery;

/** A query with its arguments, as TicketStore.loadTickets runs it. */
public interface SqlStatement extends SupportSQLiteQuery {
}
