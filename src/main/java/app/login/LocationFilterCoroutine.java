/*
 * Coroutine body that returns the list from BiometricUtils.getDefaultList(). When useLocation is
 * true and Constants.DEFAULT_LOGGER has a last location for the Context passed to create, the list
 * is sorted with a LocalSortComparator built on that location and 6. In every other case the list
 * is returned as obtained.
 */
package app.login;

import android.content.Context;
import android.location.Location;

import app.util.Constants;

import instance.BiometricUtils;

import java.util.List;

import sorting.LocalSortComparator;

public final class LocationFilterCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public Object context;
    public final boolean useLocation;

    public LocationFilterCoroutine(boolean useLocation, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.useLocation = useLocation;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        LocationFilterCoroutine coroutine = new LocationFilterCoroutine(useLocation, completion);
        coroutine.context = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object context, Object completion) {
        return ((LocationFilterCoroutine) create((Context) context, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);

        Context context = (Context) this.context;
        List list = BiometricUtils.getDefaultList();

        if (useLocation) {
            Location location = Constants.DEFAULT_LOGGER.getLastLocation(context);
            // A null location leaves the list in its original order instead of failing.
            if (location != null) {
                // sortedWith returns a new list and is stable, so items the comparator ranks equal
                // keep their relative order.
                list = kotlin.collections.CollectionsKt.sortedWith(list, new LocalSortComparator(location, 6));
            }
        }
        return list;
    }
}
