/*
 * Supplies dependency instances for an application component, picking what to build from the
 * integer id given at construction. Every branch except 0 constructs a new object on each call.
 * Shared pieces such as the data store, interceptors and database come from the component's own
 * providers, so whether those are reused depends on those providers. Ids 1, 4 and 5 pass this
 * provider itself into worker factories. Unknown ids fail with an AssertionError carrying the id.
 */
package app.di

import android.net.ConnectivityManager
import com.serjltt.moshi.adapters.Wrapped
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import app.upgrade.AppStatusStore as PreferencesRepository
import net.selrelio.HeaderInterceptor as HeadersInterceptor
import net.selrelio.ProceedInterceptor as NetworkConnectivityInterceptor
import java.lang.reflect.ParameterizedType
import javax.net.SocketFactory
import kotlinx.coroutines.SupervisorJob
import traffic.TaggingSocketFactory as DelegatingSocketFactory
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import no.calvadex.mobile.db.AppDatabase
import no.calvadex.mobile.reise.map.MapApiImpl
import no.calvadex.mobile.reise.network.converters.PlaceTypeAdapter
import repository.AppDatabaseRepository
import kotlinx.coroutines.Dispatchers
import no.calvadex.mobile.activity.fragment.ContextValueLambda
import okhttp3.OkHttpClient.Builder as c0_2
import androidx.datastore.preferences.SharedPreferencesMigration

class ActionPanel<T>(
    val component: ApplicationComponent,
    val id: Int
) : dagger.internal.Provider<T> {
    /** The same component, under the name the worker factories read. */
    @JvmField
    val applicationComponent: ApplicationComponent = component

    override fun get(): T {
        when (id) {
            0 -> {
                // This branch returns whatever AppDatabase.getInstance hands back, rather than
                // building a new object.
                return AppDatabase.getInstance() as T
            }
            1 -> {
                return MigratorWorkerFactory(this) as T
            }
            2 -> {
                // Only the DataStore class is checked at run time; its Preferences type argument
                // is erased.
                val dataStore = component.dataStoreProvider.get() as androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>
                return PreferencesRepository(dataStore) as T
            }
            3 -> {
                val context = component.contextModule.context
                // If the stored file cannot be read, it is replaced by empty preferences instead
                // of failing.
                val corruptionHandler = ReplaceFileCorruptionHandler { androidx.datastore.preferences.core.emptyPreferences() }
                // Values from these two shared-preferences files are moved into the new store when
                // it is first read.
                val migrations = listOf(
                    SharedPreferencesMigration(context, "AppStatusPref.updateNeeded"),
                    SharedPreferencesMigration(context, "AppStatusPref.v2MigrateNeeded")
                )
                // SupervisorJob keeps one failed child coroutine from cancelling the store's whole
                // scope, and the store's work runs on the IO dispatcher.
                val scope = kotlinx.coroutines.CoroutineScope(Dispatchers.IO.plus(SupervisorJob()))
                // The file is resolved lazily, when the store first needs it, from the value
                // ContextValueLambda yields for id 1.
                val produceFile = { ContextValueLambda(1, context).invoke() as java.io.File }
                return PreferenceDataStoreFactory.create(corruptionHandler, migrations, scope, produceFile) as T
            }
            4 -> {
                // Ids 4 and 5 build the same factory type; the second argument picks the variant.
                return TicketWorkerFactory(this, 0) as T
            }
            5 -> {
                return TicketWorkerFactory(this, 1) as T
            }
            6 -> {
                // Interceptors run in the order they are added, so headers are applied first and
                // the connectivity check runs after them.
                val headersInterceptor = component.headersInterceptorProvider.get()
                val networkConnectivityInterceptor = component.networkConnectivityInterceptorProvider.get()
                val factory = SocketFactory.getDefault()
                // The default factory is wrapped in DelegatingSocketFactory, so every connection
                // this client opens goes through that wrapper.
                val socketFactory = DelegatingSocketFactory(factory)
                val client: c0_2 = c0_2().addInterceptor(headersInterceptor as okhttp3.Interceptor).addInterceptor(networkConnectivityInterceptor as okhttp3.Interceptor).socketFactory(socketFactory)
                return client.build() as T
            }
            7 -> {
                val context = component.contextModule.context
                return HeadersInterceptor(context) as T
            }
            8 -> {
                val context = component.contextModule.context
                // The connectivity manager is looked up, but the interceptor is built without it
                val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager
                return NetworkConnectivityInterceptor() as T
            }
            9 -> {
                return MapApiImpl(component.mapService()) as T
            }
            // This is the same client setup as id 6 but built separately, so a change to one
            // branch is not seen by the other.
            10 -> {
                val headersInterceptor = component.headersInterceptorProvider.get()
                val networkConnectivityInterceptor = component.networkConnectivityInterceptorProvider.get()
                val factory = SocketFactory.getDefault()
                val socketFactory = DelegatingSocketFactory(factory)
                val client: c0_2 = c0_2().addInterceptor(headersInterceptor as okhttp3.Interceptor).addInterceptor(networkConnectivityInterceptor as okhttp3.Interceptor).socketFactory(socketFactory)
                return client.build() as T
            }
            11 -> {
                val wrappedFactory = Wrapped.ADAPTER_FACTORY
                // Wrapped's factory first, then the PlaceType @ToJson/@FromJson adapter; the
                // models' generated adapters are found by Moshi itself.
                val moshi = Moshi.Builder().add(wrappedFactory).add(PlaceTypeAdapter()).build()
                // Retrofit then uses this Moshi instance to convert request and response bodies.
                return retrofit2.converter.moshi.MoshiConverterFactory.create(moshi) as T
            }
            12 -> {
                val database = component.appDatabaseProvider.get() as AppDatabase
                return AppDatabaseRepository(database) as T
            }
            else -> {
                throw AssertionError(id)
            }
        }
    }
}
