/*
 * Launches one coroutine on the IO dispatcher in a new scope and returns its Job wrapped in a
 * RunningTask.
 */
package tasks

import app.upgrade.AppStatusHolder
import jobs.RunningTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import operations.ReplyCallback

/**
 * Starts one ticket service operation in the background: [task] (one of the operations, which
 * hold [dataStore] themselves) runs off the main thread, and [callback] turns its outcome into the
 * reply and sends it.
 */
object TaskLauncher {
    @JvmStatic
    fun launch(dataStore: AppStatusHolder, callback: ReplyCallback, task: () -> Any): RunningTask =
        RunningTask(CoroutineScope(Dispatchers.IO).launch {
            // The outcome of callback.run goes straight to reply, all on the IO dispatcher.
            callback.reply(callback.run(task))
        })
}
