package no.calvadex.mobile.activity.fragment;

import android.content.Context;

import java.util.Set;

import data.DataStoreKey;
import app.pickup2.LocationMerger;
import app.pickup2.PickupStatusConstants;
import no.calvadex.mobile.restful.TraceId;

/**
 * Coroutine body that imports the tickets of the given migrated ticket ids into the ticket tables.
 */
public final class LauncherMigrateTicketsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

  public final LauncherFragment fragment;
  public final TraceId traceId;
  public final Set ticketIds;
  public Object context;

  public LauncherMigrateTicketsCoroutine(
      LauncherFragment fragment, TraceId traceId, Set ticketIds, kotlin.coroutines.Continuation completion) {
    // 2 is the argument count.
    super(2, completion);
    this.fragment = fragment;
    this.traceId = traceId;
    this.ticketIds = ticketIds;
  }

  /** The body handed to launchWithStore, before it is started. */
  public LauncherMigrateTicketsCoroutine(LauncherFragment fragment, TraceId traceId, Set ticketIds) {
    this(fragment, traceId, ticketIds, null);
  }

  @Override
  public kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
    TraceId traceId = this.traceId;
    Set ticketIds = this.ticketIds;
    LauncherMigrateTicketsCoroutine coroutine = new LauncherMigrateTicketsCoroutine(fragment, traceId, ticketIds, completion);
    coroutine.context = value;
    return coroutine;
  }

  @Override
  public Object invoke(Object value, Object completion) {
    // Starts the coroutine and runs its body immediately with the unit result.
    return ((LauncherMigrateTicketsCoroutine) create((Context) value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
  }

  @Override
  public Object invokeSuspend(Object result) {
    kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows if the previous step finished with a failure before any work is done.
    kotlin.ResultKt.throwOnFailure(result);
    Context context = (Context) this.context;
    int key = PickupStatusConstants.DEFAULT_CODE;
    // The ids are converted into another collection before the import; the stored tickets are
    // returned as the coroutine's value.
    return LocationMerger.saveValue(
        fragment.getDataStoreManager(),
        context,
        traceId,
        DataStoreKey.MIGRATED_TICKETS,
        kotlin.collections.CollectionsKt.toList((Iterable) ticketIds),
        null);
  }
}
