package no.calvadex.mobile.activity.fragment;

import android.content.Context;

import java.util.Set;

import data.DataStoreKey;
import app.pickup2.LocationMerger;
import app.pickup2.PickupStatusConstants;
import no.calvadex.mobile.restful.TraceId;

/**
 * Coroutine body that records the given ticket ids as migrated in the data store.
 */
public final class LauncherMigrateTicketsCoroutine extends yb.i_2 implements ec.n_2 {

  public final LauncherFragment fragment;
  public final TraceId traceId;
  public final Set ticketIds;
  public Object context;

  public LauncherMigrateTicketsCoroutine(
      LauncherFragment fragment, TraceId traceId, Set ticketIds, wb.e_2 completion) {

    this.fragment = fragment;
    this.traceId = traceId;
    this.ticketIds = ticketIds;
    // Fields are set before super so they are ready if the base constructor calls back; 2 is the
    // argument count.
    super(2, completion);
  }

  @Override
  public wb.e_2 a(Object value, wb.e_2 completion) {
    TraceId traceId = this.traceId;
    Set ticketIds = this.ticketIds;
    LauncherMigrateTicketsCoroutine coroutine = new LauncherMigrateTicketsCoroutine(fragment, traceId, ticketIds, completion);
    coroutine.context = value;
    return coroutine;
  }

  @Override
  public Object invoke(Object value, Object completion) {
    // Starts the coroutine and runs its body immediately with the unit result.
    return ((LauncherMigrateTicketsCoroutine) a((Context) value, (wb.e_2) completion)).t(rb.p_2.a);
  }

  @Override
  public Object t(Object result) {
    xb.a_2 coroutineSingletons = xb.a_2.COROUTINE_SUSPENDED;
    // Rethrows if the previous step finished with a failure before any work is done.
    ib.b_2.N2(result);
    Context context = (Context) this.context;
    int key = PickupStatusConstants.DEFAULT_CODE;
    // The ids are converted into another collection before saving; the result is returned as the
    // coroutine's value.
    return LocationMerger.saveValue(
        fragment.getDataStoreManager(),
        context,
        traceId,
        DataStoreKey.MIGRATED_TICKETS,
        sb.s_2.x2((Iterable) ticketIds),
        null);
  }
}
