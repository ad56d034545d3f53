/*
 * Tasks run on a shared pool; unhandled failures surface only in the returned Future.
 */
package org.jetbrains.anko

// Stand-in for Anko's async helper (anko-commons, which no served registry holds): doAsync runs a
// task on a background thread, with a context that holds its receiver weakly; a failure goes to the
// exception handler when one is given. Only the members the app calls.

import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private val executor: ExecutorService = Executors.newCachedThreadPool()

fun <T> T.doAsync(exceptionHandler: ((Throwable) -> Unit)? = null, task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return executor.submit<Unit> {
        try {
            context.task()
        } catch (thrown: Throwable) {
            exceptionHandler?.invoke(thrown) ?: throw thrown
        }
    }
}
