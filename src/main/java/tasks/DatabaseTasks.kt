/*
 * Queues database work on one background thread shared by every caller of runWithDatabase.
 */
package tasks

import app.place.mapping.DatabaseHolder
import java.util.concurrent.Executors

/**
 * With a single thread, two pieces of work never run at the same time.
 */
private val databaseExecutor = Executors.newSingleThreadExecutor()

/**
 * Runs a piece of database work off the main thread (Room refuses queries on it), one at a time
 * in the order given.
 */
fun runWithDatabase(holder: DatabaseHolder, work: (DatabaseHolder) -> Unit) {
    databaseExecutor.execute { work(holder) }
}
