/*
 * Sets up process-wide state at start-up: the environment, activity tracking, the Crashlytics user
 * id, remote config, a preference reset and a background database setup thread. When memory runs
 * low, it empties three in-memory caches. It also reports whether a third-party launch is still in
 * progress by combining a pending flag with the names of tracked activities.
 */
package no.calvadex.mobile.application

import android.preference.PreferenceManager
import app.cache.TicketCache
import app.di.ActivityTracker
import app.di.BaseApplication
import app.login.LruCacheHolder
import app.login.ProductServiceManager
import app.service.Logger2 as Logger
import app.upgrade.AppStatusHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import components.ComponentHolder
import injection.Dependencies
import instance.BaseSpec
import instance.CacheSettings
import instance.isEnabled
import javax.inject.Inject
import kotlin.concurrent.thread
import no.calvadex.mobile.restful.TraceId
import ticket.TraceIdFactory

class DataApplication : BaseApplication(), ComponentHolder {
    var dependencies: Dependencies? = null

    /** Set by BaseApplication.onCreate: builds the app's three workers (see [ComponentHolder]). */
    override lateinit var workerFactory: androidx.work.WorkerFactory

    @Inject lateinit var dataStoreManager: AppStatusHolder
    var thirdPartyLaunchPending = false

    /**
     * Registered in onCreate, so activityNames reflects live activities only after that point.
     */
    val activityTracker = ActivityTracker()

    val traceId: TraceId = TraceIdFactory.create()

    /**
     * Returns true only while the flag is set and the launcher activity is among the tracked
     * names. Otherwise it clears the flag, so a pending launch whose activity is no longer tracked
     * is dropped and later calls return false.
     */
    fun isInThirdPartyLauncher(): Boolean {
        if (thirdPartyLaunchPending && "no.calvadex.mobile.activity.ThirdPartyLauncherActivity" in activityTracker.activityNames) {
            return true
        }

        thirdPartyLaunchPending = false

        return false
    }

    override fun onCreate() {
        // The backend's base URL is read from resources before anything can make a request.
        app.common.AppEnvironment.init(this)
        super.onCreate()

        registerActivityLifecycleCallbacks(activityTracker)

        // Any failure while reading the identifier or setting it is only logged, so start-up
        // continues without a Crashlytics user id.
        try {
            val userIdentifier = BaseSpec.getUserIdentifier(this)
            // The id is set only when it is non-empty and the cache setting is enabled.
            if (userIdentifier.isNotEmpty() && CacheSettings.DEFAULT_STATE.isEnabled(this)) {
                FirebaseCrashlytics.getInstance().setUserId(userIdentifier)
            }
        } catch (exception: Exception) {
            Logger.info(logTag, "Could not set Crashlytics user identifier.", traceIdThreadLocal = traceId)
        }

        // Fetch and activate remote config
        val remoteConfig = Firebase.remoteConfig
        // Sets a minimum fetch interval of 3600 seconds, so values fetched within the last hour
        // are reused; the fetch result itself is ignored.
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings { minimumFetchIntervalInSeconds = 3600 })
        remoteConfig.fetchAndActivate()
            .addOnSuccessListener { }
            .addOnFailureListener { }

        // Resets this flag to false on every process start; apply writes it asynchronously.
        PreferenceManager.getDefaultSharedPreferences(this)
            .edit()
            .putBoolean("shouldShowInfoMessage", false)
            .apply()

        // Database initialisation and place seeding run on a new thread, so onCreate does not wait
        // for them.
        thread(block = DatabaseSetupAction(this))
    }

    /**
     * Clears the ticket, product and action caches on every trim level, then hands the level to
     * the base class.
     */
    override fun onTrimMemory(level: Int) {
        Logger.info(logTag, "onTrimMemory level $level", traceIdThreadLocal = traceId)
        TicketCache.cache.evictAll()
        Logger.log("pg.a", "DATA_CACHE mem cache evicted", true)
        ProductServiceManager.productsCache.evictAll()
        Logger.debug("ProductServiceManager", "PRODUCTS_CACHE mem cache evicted")
        LruCacheHolder.cache.evictAll()
        Logger.log(LruCacheHolder.TAG, "ACTIONS_CACHE mem cache evicted", true)
        super.onTrimMemory(level)
    }

    interface DataApplicationMarker

    companion object {
        val logTag: String = DataApplication::class.java.name
    }
}
