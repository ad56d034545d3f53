/*
 * Coroutine block that reports a stored error through FleetPollWorkerKt.reportError together with
 * the status holder, context and trace id. a builds a fresh copy bound to a new continuation.
 * invoke creates that copy and runs its body t at once, and t does the reporting and returns
 * p_2.a.
 */
package db;

import android.content.Context;

import ec.n_2;

import app.login.ClassNames;

import no.calvadex.mobile.exception.ServerException;
import no.calvadex.mobile.restful.TraceId;

import rb.p_2;

import app.coroutines.a0_2;

import app.upgrade.AppStatusHolder;

import workers.FleetPollWorkerKt;

import app.lambda2.i_2;

public final class FcmSyncErrorReporter extends i_2 implements n_2 {
    public final AppStatusHolder dataStoreManager;
    public final Context context;
    public final Exception error;
    public final TraceId traceId;

    public FcmSyncErrorReporter(AppStatusHolder appStatusHolder, Context context, TraceId traceId, Exception exc, wb.e_2 continuation) {
        super(2, continuation);
        this.dataStoreManager = appStatusHolder;
        this.context = context;
        this.traceId = traceId;
        this.error = exc;
    }

    @Override
    public final wb.e_2 a(Object value, wb.e_2 continuation) {
        return new FcmSyncErrorReporter(this.dataStoreManager, this.context, this.traceId, this.error, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ((FcmSyncErrorReporter) a((a0_2) scope, (wb.e_2) completion)).t(p_2.a);
        return p_2.a;
    }

    @Override
    public final Object t(Object result) {
        String tag = ClassNames.TAG;
        // error is cast to ServerException here, so building this object with any other Exception
        // type fails with ClassCastException only when t runs.
        FleetPollWorkerKt.reportError(this.dataStoreManager, this.context, this.traceId, (ServerException) this.error);
        return p_2.a;
    }
}
