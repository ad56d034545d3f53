/*
 * Describes one request to redraw a list: whether it is a full redraw, how long to wait, whether
 * to drop other pending requests, whether to start regular updates afterwards, and a callback. The
 * fields are fixed at construction, and the class compares, hashes and prints by value.
 */
package no.calvadex.mobile.activity.fragment;

import checks.RuntimeChecks;
import kotlin.jvm.functions.Function0;
import hashing.HashCombiner;

public final class UpdateListRequest {
    public final boolean completeRedraw;
    public final long delayMs;
    public final boolean removeOtherRequests;
    public final boolean startRegularUpdates;
    public final Function0 callback;

    /** All defaults (Kotlin's UpdateListRequest()): a complete redraw now, dropping the pending ones. */
    public UpdateListRequest() {
        this(true, 0L, null, 0x1F);
    }

    // Each bit of flags selects the preset value of one argument.
    public UpdateListRequest(boolean bl, long l, Function0 action1, int flags) {
        boolean bl3 = true;
        if ((flags & 1) != 0) {
            bl = true;
        }
        if ((flags & 2) != 0) {
            l = 0L;
        }
        // Bits 4 and 8 have no matching argument, so the bit itself is the value of
        // removeOtherRequests and of startRegularUpdates.
        if ((flags & 8) == 0) {
            bl3 = false;
        }
        if ((flags & 0x10) != 0) {
            action1 = FragmentSnackbarFactory.NO_OP;
        }
        // The check runs after the substitution, so with bit 0x10 set it sees NO_OP rather than
        // the passed callback.
        RuntimeChecks.checkParameter(action1, "callback");
        boolean bl2 = (flags & 4) != 0;
        // For example, flags 0x18 keeps the passed bl and l, sets removeOtherRequests to false and
        // startRegularUpdates to true, and uses NO_OP as the callback.
        this.completeRedraw = bl;
        this.delayMs = l;
        this.removeOtherRequests = bl2;
        this.startRegularUpdates = bl3;
        this.callback = action1;
    }

    @Override
    public final int hashCode() {
        int n = Boolean.hashCode(this.completeRedraw) * 31;
        int n2 = HashCombiner.combineLong(this.delayMs, n, 31);
        int n3 = HashCombiner.combineBoolean(this.removeOtherRequests, n2, 31);
        int n4 = HashCombiner.combineBoolean(this.startRegularUpdates, n3, 31);
        return this.callback.hashCode() + n4;
    }

    @Override
    public final boolean equals(Object object) {
        block12: {
            block11: {
                if (this == object) break block11;
                if (!(object instanceof UpdateListRequest)) break block12;
                object = (UpdateListRequest)object;
                // All five fields must match: the callback by areEqual and the rest by primitive
                // comparison.
                if ((this.completeRedraw != ((UpdateListRequest)object).completeRedraw) || this.delayMs != ((UpdateListRequest)object).delayMs || this.removeOtherRequests != ((UpdateListRequest)object).removeOtherRequests || this.startRegularUpdates != ((UpdateListRequest)object).startRegularUpdates || !RuntimeChecks.areEqual(this.callback, ((UpdateListRequest)object).callback)) break block12;
            }
            return true;
        }
        return false;
    }

    @Override
    public final String toString() {
        return "UpdateListRequest(completeRedraw=" + this.completeRedraw + ", delayMs=" + this.delayMs + ", removeOtherRequests=" + this.removeOtherRequests + ", startRegularUpdates=" + this.startRegularUpdates + ", callback=" + this.callback + ")";
    }
}
