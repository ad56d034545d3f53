package db;

import android.content.Context;

import datetime.DateTimeFormatUtils;

import ec.n_2;

/**
 * Saved state for a suspended refreshFcmToken call.
 */
public final class FcmTokenContinuation extends yb.c_2 {
    public Context context;
    public n_2 completion;
    public Object result;
    public int label;

    public FcmTokenContinuation(wb.e_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object t(Object result) {
        this.result = result;
        // the sign bit tells the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        // Re-enters refreshFcmToken with this object, which carries the saved state and result.
        return DateTimeFormatUtils.refreshFcmToken(null, null, this);
    }
}
