package app.login;

import android.content.Context;

import app.db.dao.DaoHolder;
import app.model.Zone;
import app.model.ZoneInfo;
import app.ticket4.LogTags;
import app.transit.AbstractPickedLocation;
import app.transit.ZoneItem;
import instance.BiometricUtils;
import no.calvadex.mobile.db.AppDatabase;

/**
 * Coroutine body that saves a picked zone to zone history with the current time in seconds.
 */
public final class SaveZoneHistoryCoroutine extends yb.i_2 implements ec.n_2 {
    public final AbstractPickedLocation $zone;

    public SaveZoneHistoryCoroutine(AbstractPickedLocation abstractPickedLocation, wb.e_2 continuation) {
        super(2, continuation);
        this.$zone = abstractPickedLocation;
    }

    @Override
    public final wb.e_2 a(Object obj, wb.e_2 continuation) {
        return new SaveZoneHistoryCoroutine(this.$zone, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SaveZoneHistoryCoroutine) a((Context) obj, (wb.e_2) continuation)).t(rb.p_2.a);
    }

    @Override
    public final Object t(Object obj) {
        xb.a_2 coroutineSuspended = xb.a_2.COROUTINE_SUSPENDED;
        ib.b_2.N2(obj);
        String str = LogTags.TAG;
        AbstractPickedLocation abstractPickedLocation = this.$zone;
        ib.b_2.K(abstractPickedLocation, "zone");
        ZoneItem zoneItem = abstractPickedLocation.getPlace();
        String str2 = null;
        // A missing place or zone leaves the id null, which leads to the exception below.
        Zone zone = zoneItem != null ? zoneItem.zone : null;
        if (zone != null) {
            str2 = zone.zoneId;
        }
        if (str2 != null) {
            ZoneInfo zoneInfo = new ZoneInfo(0, abstractPickedLocation.getKind(), System.currentTimeMillis() / 1000, str2);
            BiometricUtils companion = AppDatabase.Companion;
            DaoHolder daoHolder = BiometricUtils.getDatabase().historyDao();
            z4.a0_2 transaction = (z4.a0_2) daoHolder.database;
            // The insert commits only if it succeeds; the transaction is always ended in finally.
            transaction.b();
            transaction.c();
            try {
                ((z4.e_2) daoHolder.zoneHistoryAdapter).j(zoneInfo);
                transaction.p();
                return rb.p_2.a;
            } finally {
                transaction.l();
            }
        } else {
            throw new IllegalStateException("Trying to save to ZoneHistory without a zoneId.");
        }
    }
}
