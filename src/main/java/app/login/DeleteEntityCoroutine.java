package app.login;

import android.content.Context;

import app.model.RealtimeFavorite;

import app.db.dao.FavoriteDaoSet;
import app.payment2.FavoriteActions;

import instance.BiometricUtils;

import no.calvadex.mobile.db.AppDatabase;
import no.calvadex.mobile.restful.TraceId;

/**
 * Turns off the favourite's situation subscription, then deletes it in a database transaction.
 */
public final class DeleteEntityCoroutine extends yb.i_2 implements ec.n_2 {

    public final TraceId traceId;
    public final RealtimeFavorite entity;

    public DeleteEntityCoroutine(RealtimeFavorite realtimeFavorite, TraceId traceId, wb.e_2 completion) {
        super(2, completion);

        this.entity = realtimeFavorite;
        this.traceId = traceId;
    }

    @Override
    public final wb.e_2 a(Object value, wb.e_2 completion) {
        return new DeleteEntityCoroutine(entity, traceId, completion);
    }

    @Override
    public final Object invoke(Object context, Object completion) {
        return ((DeleteEntityCoroutine) a((Context) context, (wb.e_2) completion)).t(rb.p_2.a);
    }

    @Override
    public final Object t(Object result) {
        xb.a_2 suspended = xb.a_2.COROUTINE_SUSPENDED;
        ib.b_2.N2(result);
        RealtimeFavorite entity = this.entity;

        // The flag changes on the passed-in object itself, so callers holding it also see false.
        entity.situationSubscription = false;

        int i = Defaults.DEFAULT_INT;
        // Colons in the line id become tildes before the update; the false matches the flag just
        // cleared.
        FavoriteActions.updateFavorite(re.j_2.X1(entity.lineId, ":", "~", false), false);

        BiometricUtils database = AppDatabase.DATABASE_VERSION;

        FavoriteDaoSet daoSet = BiometricUtils.getStorage().getFavoriteDaos();
        ((z4.a0_2) daoSet.transaction).b();
        ((z4.a0_2) daoSet.transaction).c();

        // Commit is marked only after the delete succeeds; the finally ends the transaction either
        // way, so a failed delete is not kept.
        try {
            ((z4.e_2) daoSet.deleteDao).h(entity);
            ((z4.a0_2) daoSet.transaction).p();
        } finally {
            ((z4.a0_2) daoSet.transaction).l();
        }
        return BiometricUtils.getDefaultList();
    }
}
