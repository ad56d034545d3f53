/*
 * Exposes Room's suspending-transaction check as a final method, so subclasses cannot replace it.
 */
package database;

/**
 * The Room database TicketStore reads from (AppDatabase is one).
 */
public abstract class DatabaseTransaction extends app.database.DatabaseTransaction {

    /** Fails when called on a thread that runs a suspending transaction (Room's own check). */
    public final void assertNotSuspended() {
        assertNotSuspendingTransaction();
    }
}
