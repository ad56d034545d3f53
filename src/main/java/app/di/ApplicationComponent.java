/*
 * Application-wide injection container. Its constructor wires thirteen lazily created providers,
 * each an ActionPanel given this component and a distinct index from 0 to 12. The create methods
 * assemble objects from those providers on every call. DoubleCheck providers build their value on
 * the first get and return that same object afterwards from any thread. AppStatusHolder itself is
 * never cached: each createTicketRepository call wraps the shared stores in a new holder.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.common.AppEnvironment;
import app.upgrade.AppStatusHolder;
import app.upgrade.AppStatusStore;
import app.upgrade.LastSelectedTabStore;
import app.upgrade.UpgradeNoteDataStore;


import java.util.ArrayList;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.application.ApplicationBase;



import app.network.ApiClientFactory;

import okhttp3.OkHttpClient;

/**
 * As an ApplicationBase subclass, this container is also the object the other components receive
 * as their application parent.
 */
public final class ApplicationComponent extends ApplicationBase {
    public final dagger.hilt.android.internal.modules.ApplicationContextModule applicationHolder;
    public final Object configHolder;
    public final ApplicationComponent self;

    public final dagger.internal.Provider dataSourceProvider;
    public final dagger.internal.Provider<no.calvadex.mobile.db.AppDatabase> databaseProvider;
    public final dagger.internal.Provider repositoryProvider;
    public final dagger.internal.Provider migratorWorkerFactoryProvider;
    public final dagger.internal.Provider restoreWorkerFactoryProvider;
    public final dagger.internal.Provider ticketWorkerFactoryProvider;
    public final dagger.internal.Provider httpInterceptorProvider;
    public final dagger.internal.Provider okHttpClientProvider;
    public final dagger.internal.Provider httpCacheProvider;
    public final dagger.internal.Provider searchClientProvider;
    public final dagger.internal.Provider jsonConverterProvider;
    public final dagger.internal.Provider retrofitProvider;
    public final dagger.internal.Provider appScopeProvider;

    public ApplicationComponent(dagger.hilt.android.internal.modules.ApplicationContextModule applicationHolder, Object configHolder) {
        this.self = this;
        this.applicationHolder = applicationHolder;
        this.configHolder = configHolder;
        // DoubleCheck and SingleCheck call the wrapped panel only on the first get, so no provided
        // value is built while this constructor runs, whatever the assignment order.
        this.databaseProvider = dagger.internal.DoubleCheck.provider(new ActionPanel(this, 0));
        this.dataSourceProvider = dagger.internal.DoubleCheck.provider(new ActionPanel(this, 3));
        this.repositoryProvider = dagger.internal.DoubleCheck.provider(new ActionPanel(this, 2));
        // The three worker-factory providers use SingleCheck: the first value is cached, but
        // without DoubleCheck's lock, so racing first calls may each build one.
        this.migratorWorkerFactoryProvider = dagger.internal.SingleCheck.provider(new ActionPanel(this, 1));
        this.restoreWorkerFactoryProvider = dagger.internal.SingleCheck.provider(new ActionPanel(this, 4));
        this.ticketWorkerFactoryProvider = dagger.internal.SingleCheck.provider(new ActionPanel(this, 5));
        this.httpInterceptorProvider = dagger.internal.DoubleCheck.provider(new ActionPanel(this, 7));
        this.httpCacheProvider = dagger.internal.DoubleCheck.provider(new ActionPanel(this, 8));
        this.okHttpClientProvider = dagger.internal.DoubleCheck.provider(new ActionPanel(this, 6));
        this.searchClientProvider = dagger.internal.DoubleCheck.provider(new ActionPanel(this, 10));
        this.jsonConverterProvider = dagger.internal.DoubleCheck.provider(new ActionPanel(this, 11));
        this.retrofitProvider = dagger.internal.DoubleCheck.provider(new ActionPanel(this, 9));
        this.appScopeProvider = dagger.internal.DoubleCheck.provider(new ActionPanel(this, 12));
        // Unlike the provider fields, the application context is read from the holder right away
        // and kept in a plain wrapper.
        this.contextModule = new ContextModule(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationHolder));
        // These four assignments alias existing providers, so each alias and its source share one
        // cached value; for example, appDatabaseProvider returns the same database as
        // databaseProvider.
        this.dataStoreProvider = this.dataSourceProvider;
        this.headersInterceptorProvider = this.httpInterceptorProvider;
        this.networkConnectivityInterceptorProvider = this.httpCacheProvider;
        this.appDatabaseProvider = this.databaseProvider;
    }

    /**
     * Builds a new ApolloClient on every call but reuses the cached OkHttp client. The endpoint is
     * plain string concatenation of the current environment's base URL and
     * "journey-planner/v3/graphql". So the base URL must end in a slash for the path to join
     * correctly.
     */
    public static com.apollographql.apollo3.ApolloClient createJourneyPlannerApi(ApplicationComponent applicationComponent) {
        OkHttpClient okHttpClient = (OkHttpClient) applicationComponent.okHttpClientProvider.get();
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        AppEnvironment.Companion.getClass();
        String gatewayUrl = AppEnvironment.current.baseUrl;
        String serviceUrl = gatewayUrl + "journey-planner/v3/graphql";
        Intrinsics.checkNotNullParameter(serviceUrl, "serverUrl");
        // HTTP and WebSocket transports on the shared OkHttp client; the subscription transport
        // keeps Apollo's default 60-second idle timeout.
        return com.apollographql.apollo3.network.OkHttpExtensionsKt.okHttpClient(new com.apollographql.apollo3.ApolloClient.Builder().serverUrl(serviceUrl), okHttpClient).build();
    }

    /**
     * Returns a new AppStatusHolder per call, sharing the cached AppStatusStore and one DataStore
     * instance between the tab store and the upgrade-note store.
     */
    public final AppStatusHolder createTicketRepository() {
        return new AppStatusHolder((AppStatusStore) this.repositoryProvider.get(), new LastSelectedTabStore((androidx.datastore.core.DataStore) this.dataSourceProvider.get()), new UpgradeNoteDataStore((androidx.datastore.core.DataStore) this.dataSourceProvider.get()));
    }

    /**
     * Joins the search OkHttp client (index 10, separate from the shared client at index 6), the
     * cached JSON converter factory and a string-resource base URL into a new ApiClientFactory on
     * each call.
     */
    public final ApiClientFactory createEnturSearchClient() {
        OkHttpClient okHttpClient = (OkHttpClient) this.searchClientProvider.get();
        retrofit2.Converter.Factory jsonConverterFactory = (retrofit2.Converter.Factory) this.jsonConverterProvider.get();
        Context context = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(this.applicationHolder);
        // Throws NullPointerException if the context module yields null, before any resource
        // lookup.
        dagger.internal.Preconditions.checkNotNullFromProvides(context);
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        Intrinsics.checkNotNullParameter(jsonConverterFactory, "jsonConverterFactory");
        // The base URL here is a string resource, not derived from AppEnvironment as the GraphQL
        // endpoint is.
        String string = context.getString(R.string.entur_search_api);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return new ApiClientFactory(okHttpClient, jsonConverterFactory, string);
    }

    // What the providers (ActionPanel) read under their own names: the application context, the
    // DataStore, the two OkHttp interceptors, the database and the geocoder client.
    public final ContextModule contextModule;
    public final dagger.internal.Provider dataStoreProvider;
    public final dagger.internal.Provider headersInterceptorProvider;
    public final dagger.internal.Provider networkConnectivityInterceptorProvider;
    public final dagger.internal.Provider appDatabaseProvider;

    /**
     * Plain holder for the application context captured once in the constructor.
     */
    public static final class ContextModule {
        public final Context context;

        ContextModule(Context context) {
            this.context = context;
        }
    }

    /**
     * Same as createEnturSearchClient, so it also returns a new factory on each call.
     */
    public final ApiClientFactory mapService() {
        return createEnturSearchClient();
    }

    /** The holder fragments and sheets get injected as dataStoreManager. */
    public final AppStatusHolder getDataStoreManager() {
        // Each call yields a new holder; callers needing one shared instance must keep their own
        // reference.
        return createTicketRepository();
    }

    /** The application's @Inject field. */
    public final void injectDataApplication(no.calvadex.mobile.application.DataApplication application) {
        // Called from BaseApplication.onCreate after the worker factory has been set on the same
        // application.
        application.dataStoreManager = createTicketRepository();
    }

    @Override
    public final java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        // An empty set contributes no value, leaving Hilt's fragment getContext behaviour at its
        // default.
        return java.util.Collections.emptySet();
    }

    @Override
    public final dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Retained and service builders both receive only this application component.
        return new ComponentBuilders.RetainedBuilder(this);
    }

    @Override
    public final dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
        return new ComponentBuilders.ServiceBuilder(this);
    }
}
