package app.login;

import android.content.Context;
import android.location.Location;

import app.util.Constants;

import instance.BiometricUtils;

import java.util.List;

import sorting.LocalSortComparator;

/**
 * Returns the default list, sorted by distance when location use is on and a last location is
 * known.
 */
public final class LocationFilterCoroutine extends yb.i_2 implements ec.n_2 {

    public Object context;
    public final boolean useLocation;

    public LocationFilterCoroutine(boolean useLocation, wb.e_2 completion) {
        super(2, completion);
        this.useLocation = useLocation;
    }

    @Override
    public final wb.e_2 a(Object value, wb.e_2 completion) {
        LocationFilterCoroutine coroutine = new LocationFilterCoroutine(useLocation, completion);
        // The first invoke argument is stored as the Context that t reads.
        coroutine.context = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object context, Object completion) {
        return ((LocationFilterCoroutine) a((Context) context, (wb.e_2) completion)).t(rb.p_2.a);
    }

    @Override
    public final Object t(Object result) {
        xb.a_2 suspended = xb.a_2.COROUTINE_SUSPENDED;
        // Rethrows a failure result before any work starts.
        ib.b_2.N2(result);

        Context context = (Context) this.context;
        List list = BiometricUtils.getDefaultList();

        if (useLocation) {
            Location location = Constants.DEFAULT_LOGGER.getLastLocation(context);
            // With no last known location the list stays in default order.
            if (location != null) {
                list = sb.s_2.t2(list, new LocalSortComparator(location, 6));
            }
        }
        return list;
    }
}
