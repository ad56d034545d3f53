/*
 * Loads the app settings through ApiHolder.apiClient, stores their country list on
 * PhoneCountryCodeViewModel, then either publishes the full list or hands the pending query to a
 * search. create copies every constructor argument into a new instance and keeps the passed value
 * in context, which invokeSuspend reads back as the Android Context for the load.
 */
package app.checkout;

import android.content.Context;

import app.cache.CacheKey;
import app.cache.StopUpdateType;
import app.cache.UpdateMode;
import app.loading.BackupInfo;
import app.login.ApiHolder;
import app.text.StringUtils;
import app.upgrade.AppStatusHolder;

import countries.CountryCodeCache;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import no.calvadex.mobile.restful.TraceId;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class LoadSettingsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create, so it is null on an instance built straight from the constructor.
     */
    public Object context;
    public final AppStatusHolder settingsSource;
    public final TraceId traceId;
    public final PhoneCountryCodeViewModel viewModel;
    public final String query;
    public final BackupInfo filterConfig;

    public LoadSettingsAction(AppStatusHolder appStatusHolder, TraceId traceId, PhoneCountryCodeViewModel phoneCountryCodeViewModel, String query, BackupInfo backupInfo, Continuation continuation) {
        super(2, continuation);
        this.settingsSource = appStatusHolder;
        this.traceId = traceId;
        this.viewModel = phoneCountryCodeViewModel;
        this.query = query;
        this.filterConfig = backupInfo;
    }

    @Override
    public final Continuation create(Object context, Continuation completion) {
        LoadSettingsAction loadSettingsAction = new LoadSettingsAction(this.settingsSource, this.traceId, this.viewModel, this.query, this.filterConfig, completion);
        loadSettingsAction.context = context;
        return loadSettingsAction;
    }

    @Override // ec.ComposableLambda
    public final Object invoke(Object context, Object continuation) {
        return ((LoadSettingsAction) create((Context) context, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Context context = (Context) this.context;
        // The load runs inline without suspending. Its result is cast to CountryCodeCache, so any
        // other return type fails here with ClassCastException.
        CountryCodeCache countryCodeCache = (CountryCodeCache) ApiHolder.apiClient.load(this.settingsSource, context, this.traceId, new CacheKey(StopUpdateType.APP_SETTINGS, UpdateMode.NORMAL_UPDATED, 190));
        // Assigned before either branch, so the search below and any later FilterCountriesAction
        // work on the freshly loaded list.
        this.viewModel.countryCodeList = countryCodeCache.countries;
        // A blank query shows the whole list unfiltered. Otherwise the query goes on with the same
        // source, trace id and filter config.
        if (StringUtils.isBlank(this.query)) {
            this.viewModel.countryCodesState.setValue(this.viewModel.countryCodeList);
        } else {
            this.viewModel.searchCountryCodes(this.query, this.settingsSource, this.traceId, this.filterConfig);
        }
        return Unit.INSTANCE;
    }
}
