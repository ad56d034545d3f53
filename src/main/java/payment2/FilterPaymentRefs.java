/*
 * Loads the payment snapshot and narrows its payment methods through up to four filters, one for
 * each PaymentOptions flag that is set. Each active filter runs over the previous filter's output.
 * The cards, wallet and apps filters keep only matching methods. The invoice filter instead
 * removes methods that need a reference and already have one in the snapshot's refs. create stores
 * the Context argument in a fresh instance, and invoke runs invokeSuspend at once without
 * suspending.
 */
package payment2;

import payment.PaymentMethod;

import android.content.Context;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.upgrade.AppStatusHolder;

import no.calvadex.mobile.restful.TraceId;

import app.ticket2.PaymentSnapshot;
import app.ticket2.ReplacementPaymentRef;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.cache.UpdateMode;

import payment.PaymentOptions;

import app.payment2.TicketService;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.internal.Intrinsics;

public final class FilterPaymentRefs extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create and cast to Context in invokeSuspend, where the card check also uses it.
     */
    public Object context;
    public final AppStatusHolder dataStoreManager;
    public final TraceId traceId;
    public final UpdateMode paymentMethodType;
    /**
     * Read only in invokeSuspend. With no flag set, the snapshot's methods are returned as the
     * same Iterable object, not a copy.
     */
    public final PaymentOptions filter;

    public FilterPaymentRefs(AppStatusHolder appStatusHolder, TraceId traceId, UpdateMode updateMode, PaymentOptions paymentOptions, Continuation continuation2) {
        super(2, continuation2);
        this.dataStoreManager = appStatusHolder;
        this.traceId = traceId;
        this.paymentMethodType = updateMode;
        this.filter = paymentOptions;
    }

    @Override
    public final Continuation create(Object instance, Continuation completion) {
        FilterPaymentRefs filterPaymentRefs = new FilterPaymentRefs(dataStoreManager, traceId, paymentMethodType, filter, completion);
        filterPaymentRefs.context = instance;
        return filterPaymentRefs;
    }

    @Override
    public final Object invoke(Object obj, Object obj3) {
        return ((FilterPaymentRefs) create((Context) obj, (Continuation) obj3)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object coroutineScope) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(coroutineScope);
        Context context = (Context) this.context;
        PaymentSnapshot paymentSnapshot = TicketService.loadPaymentRefs(dataStoreManager, context, traceId, this.paymentMethodType);
        // iterable is replaced after each active filter, so the flags combine as an intersection.
        // For example, with allowCards and allowWallet both true, a method survives only if
        // isCard(context) and isWallet() are both true.
        Iterable<PaymentMethod> iterable = paymentSnapshot.methods;
        PaymentOptions paymentOptions = this.filter;
        if (paymentOptions.allowCards) {
            Collection arrayList = new ArrayList();
            Iterator iterator = iterable.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object obj2 = iterator.next();
                // Unlike the other predicates, isCard needs the Context.
                if (((PaymentMethod) obj2).isCard(context)) {
                    arrayList.add(obj2);
                }
            }
            iterable = arrayList;
        }
        if (paymentOptions.allowInvoice) {
            Collection arrayList = new ArrayList();
            Iterator iterator = iterable.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object obj2 = iterator.next();
                PaymentMethod paymentMethod2 = (PaymentMethod) obj2;
                // Methods that need no reference always pass this filter untouched.
                if (paymentMethod2.requiresReference()) {
                    // skip methods that already have a stored reference
                    Object matchingRef = null;
                    // Linear search of all refs for each method, so the cost grows with methods
                    // times refs. The first ref whose paymentMethod equals this method
                    // (Intrinsics.areEqual, which tolerates null) counts as a match.
                    Iterator it2 = paymentSnapshot.refs.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        }
                        Object obj3 = it2.next();
                        if (Intrinsics.areEqual(((ReplacementPaymentRef) obj3).paymentMethod, paymentMethod2)) {
                            matchingRef = obj3;
                            break;
                        }
                    }
                    // For example, a method that needs a reference and has a matching ref is
                    // dropped. With no matching ref, it is kept.
                    if (matchingRef != null) {
                        continue;
                    }
                }
                arrayList.add(obj2);
            }
            iterable = arrayList;
        }
        // Runs on whatever the card and invoice filters left, not on the full snapshot list.
        if (paymentOptions.allowWallet) {
            ArrayList arrayList = new ArrayList();
            Iterator iterator = iterable.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object obj4 = iterator.next();
                if (((PaymentMethod) obj4).isWallet()) {
                    arrayList.add(obj4);
                }
            }
            iterable = arrayList;
        }
        // Keeps only methods a new payment reference can be made with. This is the last filter applied.
        if (paymentOptions.allowApps) {
            ArrayList arrayList2 = new ArrayList();
            Iterator iterator2 = iterable.iterator();
            while (true) {
                if (!iterator2.hasNext()) {
                    break;
                }
                Object obj5 = iterator2.next();
                // Keeps only methods whose isApp() is true, out of what the earlier filters left.
                if (((PaymentMethod) obj5).isApp()) {
                    arrayList2.add(obj5);
                }
            }
            iterable = arrayList2;
        }
        // This is a fresh list when any flag was set; otherwise it is the snapshot's own methods
        // collection.
        return iterable;
    }
}
