package app.login;

import android.content.Context;

import app.db.dao.DaoHolder;
import app.model.StopEntry;
import app.ticket4.LogTags;
import app.transit.AbstractPickedLocation;
import app.transit.StopItem;
import instance.BiometricUtils;
import no.calvadex.mobile.db.AppDatabase;

/**
 * Coroutine body that writes a stop into history with the current time in seconds.
 */
public final class SaveStopCoroutine extends yb.i_2 implements ec.n_2 {
    public final AbstractPickedLocation $stop;

    public SaveStopCoroutine(AbstractPickedLocation abstractPickedLocation, wb.e_2 continuation) {
        super(2, continuation);
        this.$stop = abstractPickedLocation;
    }

    @Override
    public final wb.e_2 a(Object obj, wb.e_2 continuation) {
        return new SaveStopCoroutine(this.$stop, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SaveStopCoroutine) a((Context) obj, (wb.e_2) continuation)).t(rb.p_2.a);
    }

    @Override
    public final Object t(Object obj) {
        xb.a_2 coroutineSuspended = xb.a_2.COROUTINE_SUSPENDED;
        ib.b_2.N2(obj);
        String str = LogTags.TAG;
        AbstractPickedLocation abstractPickedLocation = this.$stop;
        ib.b_2.K(abstractPickedLocation, "stop");
        // The cast requires the picked location to be a StopItem; any other kind throws
        // ClassCastException.
        StopEntry stopEntry = new StopEntry(((StopItem) abstractPickedLocation).stop.id, 0, System.currentTimeMillis() / 1000);
        BiometricUtils companion = AppDatabase.Companion;
        DaoHolder daoHolder = BiometricUtils.getDatabase().historyDao();
        z4.a0_2 transaction = (z4.a0_2) daoHolder.database;
        // Write is wrapped in a transaction: it is marked successful only after the insert, and
        // always ended in finally.
        transaction.b();
        transaction.c();
        try {
            ((z4.e_2) daoHolder.stopHistoryAdapter).j(stopEntry);
            transaction.p();
            return rb.p_2.a;
        } finally {
            transaction.l();
        }
    }
}
