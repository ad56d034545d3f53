package app.di;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.common.AppEnvironment;
import app.upgrade.AppStatusHolder;
import app.upgrade.AppStatusStore;
import app.upgrade.LastSelectedTabStore;
import app.upgrade.UpgradeNoteDataStore;

import i6.p_2;

import java.util.ArrayList;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.application.ApplicationBase;

import s6.u_2;

import sb.s_2;

import app.network.ApiClientFactory;

import vl.d0_2;

/**
 * Root of the object graph; every provider below is built from this instance.
 */
public final class ApplicationComponent extends ApplicationBase {
    public final i.a_2 applicationHolder;
    public final a4.a_2 configHolder;
    public final ApplicationComponent self;

    public final qb.a_2 dataSourceProvider;
    public final qb.a_2 databaseProvider;
    public final qb.a_2 repositoryProvider;
    public final qb.a_2 migratorWorkerFactoryProvider;
    public final qb.a_2 restoreWorkerFactoryProvider;
    public final qb.a_2 ticketWorkerFactoryProvider;
    public final qb.a_2 httpInterceptorProvider;
    public final qb.a_2 okHttpClientProvider;
    public final qb.a_2 httpCacheProvider;
    public final qb.a_2 searchClientProvider;
    public final qb.a_2 jsonConverterProvider;
    public final qb.a_2 retrofitProvider;
    public final qb.a_2 appScopeProvider;

    public ApplicationComponent(i.a_2 applicationHolder, a4.a_2 configHolder) {
        this.self = this;
        this.applicationHolder = applicationHolder;
        this.configHolder = configHolder;
        // The number passed to ActionPanel picks what that provider builds; the field initialised
        // here tells which one.
        this.databaseProvider = ob.a_2.a(new ActionPanel(this, 0));
        this.dataSourceProvider = ob.a_2.a(new ActionPanel(this, 3));
        this.repositoryProvider = ob.a_2.a(new ActionPanel(this, 2));
        // The worker factory providers use ob.b_2 while the others use ob.a_2, so these three are
        // wrapped differently from the shared ones.
        this.migratorWorkerFactoryProvider = ob.b_2.a(new ActionPanel(this, 1));
        this.restoreWorkerFactoryProvider = ob.b_2.a(new ActionPanel(this, 4));
        this.ticketWorkerFactoryProvider = ob.b_2.a(new ActionPanel(this, 5));
        this.httpInterceptorProvider = ob.a_2.a(new ActionPanel(this, 7));
        this.httpCacheProvider = ob.a_2.a(new ActionPanel(this, 8));
        // Created after the interceptor and cache providers that index 6 may depend on; it is only
        // read when get is called.
        this.okHttpClientProvider = ob.a_2.a(new ActionPanel(this, 6));
        this.searchClientProvider = ob.a_2.a(new ActionPanel(this, 10));
        this.jsonConverterProvider = ob.a_2.a(new ActionPanel(this, 11));
        this.retrofitProvider = ob.a_2.a(new ActionPanel(this, 9));
        this.appScopeProvider = ob.a_2.a(new ActionPanel(this, 12));
    }

    /**
     * Builds a new GraphQL client on every call; only the OkHttp client behind it is shared.
     */
    public static h6.a_2 createJourneyPlannerApi(ApplicationComponent applicationComponent) {
        d0_2 okHttpClient = (d0_2) applicationComponent.okHttpClientProvider.get();
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        i6.m_2 arguments = new i6.m_2();
        ArrayList interceptors = new ArrayList();
        ArrayList requestHeaders = new ArrayList();
        p_2 role = p_2.b;
        af.c_2 key = p6.e_2.a;
        AppEnvironment.Companion.getClass();
        String gatewayUrl = AppEnvironment.current.baseUrl;
        String serviceUrl = gatewayUrl + "journey-planner/v3/graphql";
        Intrinsics.checkNotNullParameter(serviceUrl, "serverUrl");
        r6.b_2 nav = new r6.b_2(okHttpClient);
        s6.d_2 config = new s6.d_2(okHttpClient);
        ArrayList managers = new ArrayList();
        // The list is new, so clearing it and adding the empty header list leaves it empty.
        managers.clear();
        managers.addAll(requestHeaders);
        j6.c_2 provider = new j6.c_2(serviceUrl);
        r6.m_2 cache = new r6.m_2(provider, nav, managers, false);
        ArrayList handlers = new ArrayList();
        s6.k_2 urlResolver = new s6.k_2(serviceUrl, null);
        // 60000 is a timeout of 60 seconds, given in milliseconds.
        u_2 launcher = new u_2(urlResolver, handlers, config, 60000L, new s6.f_2(), null);
        i6.n_2 scope = arguments.a();
        ArrayList createEngine = s_2.m2(uf.a_2.k0(null), interceptors);
        return new h6.a_2(cache, scope, launcher, createEngine, role);
    }

    /**
     * Returns a new holder on every call, but the store and data source inside come from the
     * shared providers.
     */
    public final AppStatusHolder createTicketRepository() {
        return new AppStatusHolder((AppStatusStore) this.repositoryProvider.get(), new LastSelectedTabStore((z3.i_2) this.dataSourceProvider.get()), new UpgradeNoteDataStore((z3.i_2) this.dataSourceProvider.get()));
    }

    public final ApiClientFactory createEnturSearchClient() {
        d0_2 okHttpClient = (d0_2) this.searchClientProvider.get();
        pm.o_2 jsonConverterFactory = (pm.o_2) this.jsonConverterProvider.get();
        Context context = this.applicationHolder.a;
        p8.b_2.j(context);
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        Intrinsics.checkNotNullParameter(jsonConverterFactory, "jsonConverterFactory");
        // The search base URL comes from a string resource rather than AppEnvironment.
        String string = context.getString(R.string.entur_search_api);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return new ApiClientFactory(okHttpClient, jsonConverterFactory, string);
    }
}
