/*
 * Removes a stored payment reference and logs the removal. The payment-refs cache is invalidated
 * first. For methods whose isAllowedApps() is true, only the local config entry keyed by the
 * method type is deleted. For all other methods, a request is sent on the reference's
 * v2/paymentReference path and its reply is ignored. In both cases a remove_method_of_payment
 * analytics event follows, carrying the lower-cased method name. create copies the captured values
 * and stores the Context, and invoke always returns Unit.
 */
package payment2;

import payment.PaymentMethod;

import android.content.Context;

import kotlin.jvm.functions.Function2;

import app.ui.payment.PaymentContentLambda;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.login.ApiHolder;

import app.upgrade.AppStatusHolder;

import no.calvadex.mobile.restful.TraceId;

import app.ticket2.ReplacementPaymentRef;

import kotlin.Unit;

import strings.LocaleStrings;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.cache.StopUpdateType;

import instance.BiometricUtils;
import instance.PrefKeys;

import kotlin.jvm.internal.Intrinsics;

import app.request.PaymentTopic;


import ticket.TraceIdFactory;

import app.payment2.FavoriteActions;

import analytics.AnalyticsLogger;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class RemovePaymentMethod extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object context;
    /**
     * Supplies the payment method for the branch choice and the event name, and the refId for the
     * server path.
     */
    public final ReplacementPaymentRef paymentRef;
    public final AppStatusHolder dataStoreManager;
    public final TraceId traceId;

    public RemovePaymentMethod(ReplacementPaymentRef replacementPaymentRef, AppStatusHolder appStatusHolder, TraceId traceId, Continuation continuation2) {
        super(2, continuation2);
        this.paymentRef = replacementPaymentRef;
        this.dataStoreManager = appStatusHolder;
        this.traceId = traceId;
    }

    @Override
    public final Continuation create(Object instance, Continuation completion) {
        AppStatusHolder appStatusHolder = this.dataStoreManager;
        TraceId traceId = this.traceId;
        RemovePaymentMethod removePaymentMethod = new RemovePaymentMethod(this.paymentRef, appStatusHolder, traceId, completion);
        removePaymentMethod.context = instance;
        return removePaymentMethod;
    }

    @Override
    public final Object invoke(Object obj, Object obj3) {
        RemovePaymentMethod removePaymentMethod = (RemovePaymentMethod) create((Context) obj, (Continuation) obj3);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is ignored; callers always get Unit.
        removePaymentMethod.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object parsedJson) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(parsedJson);
        Context context = (Context) this.context;
        FavoriteActions apiClient = ApiHolder.apiClient;
        // Runs before either removal path, so the cache is cleared even if the request below
        // throws.
        FavoriteActions.invalidate(StopUpdateType.PAYMENT_REFS);
        ReplacementPaymentRef replacementPaymentRef = this.paymentRef;
        if (replacementPaymentRef.paymentMethod.isAllowedApps()) {
            // drop the locally stored entry keyed by the method's type
            int version = PrefKeys.VERSION;
            PaymentMethod paymentMethod = replacementPaymentRef.paymentMethod;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(paymentMethod, "paymentMethod");
            // Load, modify, save: the whole config map is read, one key removed, then written
            // back. A missing key leaves the map unchanged, but it is still saved.
            LinkedHashMap configs = BiometricUtils.loadConfigs(context);
            String typeName = paymentMethod.getType().name();
            Locale locale = Locale.ENGLISH;
            // The key is the method type's enum name lower-cased with Locale.ENGLISH passed in.
            // For example, a type FOO_BAR gives the key foo_bar.
            configs.remove(LocaleStrings.lowerCase(locale, "ENGLISH", typeName, locale, "toLowerCase(...)"));
            BiometricUtils.saveConfigs(context, configs);
        } else {
            AppStatusHolder dataStoreManager = this.dataStoreManager;
            Intrinsics.checkNotNullParameter(dataStoreManager, "dataStoreManager");
            Intrinsics.checkNotNullParameter(context, "context");
            // For example, refId 42 gives the path v2/paymentReference/42.
            String str = "v2/paymentReference/" + replacementPaymentRef.refId;
            List target = kotlin.collections.CollectionsKt.listOf(PaymentTopic.NEW_PAYMENT_REF);
            PaymentContentLambda requestContentLambda = new PaymentContentLambda(dataStoreManager, context, str, 6);
            // The reply is discarded, and only NEW_PAYMENT_REF is listed as an accepted topic. If
            // this call throws, the analytics event below is not logged.
            TraceIdFactory.request(dataStoreManager, context, TraceIdFactory.empty(), TraceIdFactory.empty(), target, requestContentLambda);
        }
        // These checks guard the analytics step, which runs after either removal path.
        Intrinsics.checkNotNullParameter(context, "context");
        TraceId traceId = this.traceId;
        Intrinsics.checkNotNullParameter(traceId, "traceId");
        Map params = new LinkedHashMap();
        String name = replacementPaymentRef.paymentMethod.getName();
        Locale value = Locale.ENGLISH;
        // Lower-cased with Locale.ENGLISH passed in, the same way as the config key above.
        String value2 = LocaleStrings.lowerCase(value, "ENGLISH", name, value, "toLowerCase(...)");
        params.put("name", value2);
        // Reached only after the removal step returned without throwing.
        AnalyticsLogger.logEvent(context, traceId, "remove_method_of_payment", params);
        return Unit.INSTANCE;
    }
}
