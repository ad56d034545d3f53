/*
 * An application class gets WorkManager's configuration just by supplying a WorkerFactory, and the
 * default getter builds the Configuration from it.
 */
package components

import androidx.work.Configuration
import androidx.work.WorkerFactory

/**
 * The application as WorkManager's configuration source: its workers are built by the worker
 * factory the component graph provides.
 */
interface ComponentHolder : Configuration.Provider {
    val workerFactory: WorkerFactory

    /**
     * Each read builds a new Configuration around the current workerFactory.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()
}
