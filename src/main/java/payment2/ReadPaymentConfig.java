/*
 * Reads a stored payment configuration for the captured request's data through
 * BiometricUtils.readConfig and returns whatever that call yields. create copies the request into
 * a fresh instance that holds the Context argument. invoke then runs invokeSuspend at once with
 * Unit; no network request is sent and nothing suspends.
 */
package payment2;

import android.content.Context;

import kotlin.jvm.functions.Function2;

import app.ticket2.PaymentMethodData;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.internal.Intrinsics;

import instance.BiometricUtils;
import instance.PrefKeys;

public final class ReadPaymentConfig extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object context;
    /**
     * Only its data field is read, as the key passed to readConfig.
     */
    public final PaymentMethodData request;

    public ReadPaymentConfig(PaymentMethodData paymentMethodData, Continuation continuation2) {
        super(2, continuation2);
        this.request = paymentMethodData;
    }

    @Override
    public final Continuation create(Object instance, Continuation completion) {
        ReadPaymentConfig readPaymentConfig = new ReadPaymentConfig(this.request, completion);
        readPaymentConfig.context = instance;
        return readPaymentConfig;
    }

    @Override
    public final Object invoke(Object obj, Object obj3) {
        return ((ReadPaymentConfig) create((Context) obj, (Continuation) obj3)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object coroutineScope) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(coroutineScope);
        Context context = (Context) this.context;
        int version = PrefKeys.VERSION;
        PaymentMethodData paymentMethodData = this.request;
        // The result is returned as-is, with no null check or conversion.
        return BiometricUtils.readConfig(context, paymentMethodData.data);
    }
}
