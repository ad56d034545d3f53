/*
 * Renames a stored payment reference on the server and then clears the payment-refs cache. It
 * first checks its inputs for null. It then sends a request on v2/paymentReference/ plus the ref's
 * refId with the new custom name, accepting only the NEW_PAYMENT_REF topic, and discards the
 * reply. create copies the captured values and stores the Context argument, and invoke always
 * returns Unit.
 */
package payment2;

import android.content.Context;

import kotlin.jvm.functions.Function2;

import java.util.List;

import app.login.ApiHolder;

import app.upgrade.AppStatusHolder;

import app.ticket2.ReplacementPaymentRef;

import app.migration.MigrationDoneScreen;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.internal.Intrinsics;

import ticket.TraceIdFactory;


import app.request.PaymentTopic;

import app.payment2.FavoriteActions;

import app.cache.StopUpdateType;

public final class RenamePaymentRef extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object context;
    public final AppStatusHolder dataStoreManager;
    public final ReplacementPaymentRef paymentRef;
    /**
     * Null is rejected in invokeSuspend before any request; an empty string is not checked and is
     * sent as given.
     */
    public final String newCustomName;

    public RenamePaymentRef(AppStatusHolder appStatusHolder, ReplacementPaymentRef paymentRef, String str, Continuation continuation2) {
        super(2, continuation2);
        this.dataStoreManager = appStatusHolder;
        this.paymentRef = paymentRef;
        this.newCustomName = str;
    }

    @Override
    public final Continuation create(Object instance, Continuation completion) {
        ReplacementPaymentRef replacementPaymentRef = this.paymentRef;
        String str = this.newCustomName;
        RenamePaymentRef renamePaymentRef = new RenamePaymentRef(dataStoreManager, replacementPaymentRef, str, completion);
        renamePaymentRef.context = instance;
        return renamePaymentRef;
    }

    @Override
    public final Object invoke(Object obj, Object obj3) {
        RenamePaymentRef renamePaymentRef = (RenamePaymentRef) create((Context) obj, (Continuation) obj3);
        Unit unit = Unit.INSTANCE;
        renamePaymentRef.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object parsedJson) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(parsedJson);
        Context context = (Context) this.context;
        AppStatusHolder dataStoreManager = this.dataStoreManager;
        Intrinsics.checkNotNullParameter(dataStoreManager, "dataStoreManager");
        Intrinsics.checkNotNullParameter(context, "context");
        ReplacementPaymentRef paymentRef = this.paymentRef;
        // A null ref fails here under the parameter name ref, before the path is built from its
        // refId.
        Intrinsics.checkNotNullParameter(paymentRef, "ref");
        String newCustomName = this.newCustomName;
        Intrinsics.checkNotNullParameter(newCustomName, "newCustomName");
        // For example, refId 42 gives v2/paymentReference/42, the same path RemovePaymentMethod
        // uses.
        String str = "v2/paymentReference/" + paymentRef.refId;
        List target = kotlin.collections.CollectionsKt.listOf(PaymentTopic.NEW_PAYMENT_REF);
        // Builds the request content from the path and new name with selector 1; it is cast to
        // Function2 for TraceIdFactory.request.
        MigrationDoneScreen requestContentLambda = new MigrationDoneScreen(dataStoreManager, context, str, newCustomName, 1);
        TraceIdFactory.request(dataStoreManager, context, TraceIdFactory.empty(), TraceIdFactory.empty(), target, (kotlin.jvm.functions.Function2) requestContentLambda);
        FavoriteActions apiClient = ApiHolder.apiClient;
        // Invalidation runs only after the request returns, so if the request throws, the cache is
        // left as it was.
        FavoriteActions.invalidate(StopUpdateType.PAYMENT_REFS);
        return Unit.INSTANCE;
    }
}
