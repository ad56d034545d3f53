/*
 * Turns the stages of a location load into ResultHolder values posted to one MutableLiveData. A
 * load shows up as START, then RESULT, or as EXCEPTION, SYSTEM_EXCEPTION or NETWORK_UNAVAILABLE.
 * kind only changes onStart: 0 reads the stop request and any other value reads the zone request.
 * Values are posted rather than set, so the callbacks can run on any thread. If several values are
 * posted before the main thread runs, observers only receive the last one.
 */
package app.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import no.calvadex.mobile.exception.AppException;
import no.calvadex.mobile.exception.ServerException;
import no.calvadex.mobile.viewmodel.LocationViewModel;

import app.loading.BackupInfo;
import app.result.ExceptionResult;
import app.result.DataResult;
import app.result.LoadState;
import app.result.ResultHolder;
import app.result.ServerErrorResult;

import app.transit.StopRequest;
import app.transit.ZoneRequest;

public final class LocationStateCallback extends BackupInfo {
     public final LocationViewModel viewModel;
     public final MutableLiveData liveData;
     public final int kind;

    public LocationStateCallback(LocationViewModel viewModel, MutableLiveData liveData, Context context, int kind) {
        super(context);
        this.kind = kind;
        this.viewModel = viewModel;
        this.liveData = liveData;
    }

    @Override
    public final void onStart() {
        switch(this.kind) {
        case 0: {
            // The request live data must hold a StopRequest, or the cast throws.
            StopRequest request = (StopRequest)this.viewModel.getRequestLiveData().getValue();
            // START is posted only for a request that is not auto-detecting. With no request, or
            // with automatic detection, observers get no start state.
            if(request != null && !request.autoDetecting) {
                this.liveData.postValue(new ResultHolder(LoadState.START));
            }
            break;
        }
        default: {
            ZoneRequest request = (ZoneRequest)this.viewModel.getZoneLiveData().getValue();
            if(request != null && !request.autoDetecting) {
                this.liveData.postValue(new ResultHolder(LoadState.START));
            }
        }
        }

    }

    @Override
    public final void onSuccess(Object data) {
        switch(this.kind) {
        case 0:
            // The data must be LiveData, or the cast throws.
            this.postResult((LiveData)data);
            break;
        default:
            this.postResult((LiveData)data);
        }

    }

    @Override
    public final void onError(AppException exception) {
        switch(this.kind) {
        case 0:
            // Ordinary failures are wrapped as EXCEPTION together with the exception.
            this.liveData.postValue(new ResultHolder(LoadState.EXCEPTION, new ExceptionResult(exception)));
            break;
        default:
            this.liveData.postValue(new ResultHolder(LoadState.EXCEPTION, new ExceptionResult(exception)));
        }

    }

    @Override
    public final void onServerError(ServerException exception) {
        switch(this.kind) {
        case 0:
            // Server errors get their own SYSTEM_EXCEPTION state, so observers can tell them apart
            // from other failures.
            this.liveData.postValue(new ResultHolder(LoadState.SYSTEM_EXCEPTION, new ServerErrorResult(exception)));
            break;
        default:
            this.liveData.postValue(new ResultHolder(LoadState.SYSTEM_EXCEPTION, new ServerErrorResult(exception)));
        }

    }

    @Override
    public final void onNetworkUnavailable() {
        switch(this.kind) {
        case 0:
            this.liveData.postValue(new ResultHolder(LoadState.NETWORK_UNAVAILABLE));
            break;
        default:
            this.liveData.postValue(new ResultHolder(LoadState.NETWORK_UNAVAILABLE));
        }

    }

    /**
     * This is public and can be called directly. It posts RESULT with the given live data for
     * every kind.
     */
    public final void postResult(LiveData liveData) {
        switch(this.kind) {
        case 0:
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(liveData, "data");
            this.liveData.postValue(new ResultHolder(LoadState.RESULT, new DataResult(liveData)));
            break;
        default:
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(liveData, "data");
            this.liveData.postValue(new ResultHolder(LoadState.RESULT, new DataResult(liveData)));
        }

    }
}
