package app.login;

import android.content.Context;

import app.service.Logger2;
import app.payment2.FavoriteActions;
import app.util.AppGlobals;
import no.calvadex.mobile.restful.TraceId;

/**
 * Coroutine body that invalidates the database for a Context and logs the reset under the sync
 * tag.
 */
public final class InvalidateDatabaseCoroutine extends yb.i_2 implements ec.n_2 {
    public final TraceId $traceId;
    public Object L$0;

    public InvalidateDatabaseCoroutine(TraceId traceId, wb.e_2 continuation) {
        super(2, continuation);
        this.$traceId = traceId;
    }

    @Override
    public final wb.e_2 a(Object obj, wb.e_2 continuation) {
        InvalidateDatabaseCoroutine invalidateDatabaseCoroutine = new InvalidateDatabaseCoroutine(this.$traceId, continuation);
        invalidateDatabaseCoroutine.L$0 = obj;
        return invalidateDatabaseCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((InvalidateDatabaseCoroutine) a((Context) obj, (wb.e_2) continuation)).t(rb.p_2.a);
    }

    @Override
    public final Object t(Object obj) {
        xb.a_2 coroutineSuspended = xb.a_2.COROUTINE_SUSPENDED;
        ib.b_2.N2(obj);
        Context context = (Context) this.L$0;
        String authTag = AuthLogTag.tag;
        FavoriteActions.invalidateDatabase(context, this.$traceId);
        Logger2 logger = AppGlobals.LOGGER;
        // The log is written only after invalidation returns, so an exception there skips it.
        Logger2.log(SyncLogTag.tag, "Database was invalidated and reset.", null, this.$traceId, 20);
        return rb.p_2.a;
    }
}
