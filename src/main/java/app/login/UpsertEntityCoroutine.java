package app.login;

import android.content.Context;

import app.db.dao.FavoriteDaoSet;
import app.model.RealtimeFavorite;
import app.payment2.FavoriteActions;

import instance.BiometricUtils;

import no.calvadex.mobile.db.AppDatabase;
import no.calvadex.mobile.restful.TraceId;

/**
 * Saves the favourite's subscription state first, then upserts it in a database transaction.
 */
public final class UpsertEntityCoroutine extends yb.i_2 implements ec.n_2 {

    public final TraceId traceId;
    public final RealtimeFavorite entity;

    public UpsertEntityCoroutine(RealtimeFavorite realtimeFavorite, TraceId traceId, wb.e_2 completion) {
        super(2, completion);

        this.entity = realtimeFavorite;
        this.traceId = traceId;
    }

    @Override
    public final wb.e_2 a(Object value, wb.e_2 continuation) {
        return new UpsertEntityCoroutine(entity, traceId, continuation);
    }

    @Override
    public final Object invoke(Object context, Object continuation) {
        // Returns Unit whatever t returns, so callers get no value from the upsert.
        UpsertEntityCoroutine coroutine = (UpsertEntityCoroutine) a((Context) context, (wb.e_2) continuation);
        rb.p_2 unit = rb.p_2.a;
        coroutine.t(unit);
        return unit;
    }

    @Override
    public final Object t(Object result) {
        xb.a_2 suspended = xb.a_2.COROUTINE_SUSPENDED;
        ib.b_2.N2(result);

        RealtimeFavorite entity = this.entity;

        // Colons become tildes in the line id, and the entity's own subscription flag is sent.
        FavoriteActions.updateFavorite(re.j_2.X1(entity.lineId, ":", "~", false), entity.situationSubscription);
        int i = Defaults.DEFAULT_INT;

        BiometricUtils database = AppDatabase.DATABASE_VERSION;
        FavoriteDaoSet daoSet = BiometricUtils.getStorage().getFavoriteDaos();

        ((z4.a0_2) daoSet.transaction).b();
        ((z4.a0_2) daoSet.transaction).c();

        // Commit is marked only after the upsert; the finally always ends the transaction, so a
        // failure is not kept.
        try {
            ((z4.e_2) daoSet.upsertDao).h(entity);
            ((z4.a0_2) daoSet.transaction).p();
        } finally {
            ((z4.a0_2) daoSet.transaction).l();
        }
        return rb.p_2.a;
    }
}
