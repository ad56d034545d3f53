/*
 * A version-aware typed read of a Parcelable extra, and a forward of a coroutine body to
 * launchWithStore that returns its started Job.
 */
package extensions

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import app.loading.BackupInfo
import app.upgrade.AppStatusHolder
import coroutine.launchWithStore
import kotlinx.coroutines.Job
import no.calvadex.mobile.restful.TraceId

/** Reads a Parcelable extra with the typed API on Android 13 and later. */
inline fun <reified T : Parcelable> Intent.getParcelableExtraCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= 33) {
        // The API 33 overload checks the class itself.
        getParcelableExtra(key, T::class.java)
    } else {
        // Older releases use the untyped call; the safe cast yields null, not an exception, when
        // the stored extra has another type.
        @Suppress("DEPRECATION")
        getParcelableExtra<Parcelable>(key) as? T
    }

/** Runs a loader coroutine body (app.login's coroutine classes) and reports its outcome to [listener]. */
fun runCoroutine(dataStoreManager: AppStatusHolder, traceId: TraceId, listener: BackupInfo, action: Function2<Any?, Any?, Any?>): Job =
    launchWithStore(dataStoreManager, traceId, listener, action)
