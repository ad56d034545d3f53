/*
 * Immutable group of four int limits (minimum, maximum, interval and a user limit) with value
 * equality and a Parcel form. equals, hashCode and toString each cover all four fields.
 * writeToParcel writes them in the order min, max, interval, user, which differs from the field
 * declaration order, so a reader of the Parcel must follow the write order.
 */
package app.ticket2;

import android.os.Parcel;
import app.purchase.parcel.ItemCreator;
import android.os.Parcelable;
import app.pickup2.LocationMerger;
import helpers.HashCodeHelper;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class PaymentLimit implements Parcelable {
    public static final LocationMerger SERIALIZER = new LocationMerger(10, 0);
    public static final Parcelable.Creator<PaymentLimit> CREATOR = new ItemCreator(21);
    public static final String CLASS_TAG = PaymentLimit.class.getName();
    public final int interval;
    public final int maxLimit;
    public final int minLimit;
    public final int userLimit;

    /**
     * Parameters come in the order min, max, interval, user rather than the order the fields are
     * declared in. Any four ints are accepted, with nothing relating min to max.
     */
    public PaymentLimit(int minLimit, int maxLimit, int interval, int userLimit) {
        this.minLimit = minLimit;
        this.maxLimit = maxLimit;
        this.interval = interval;
        this.userLimit = userLimit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof PaymentLimit)) {
            return false;
        }

        if (this.minLimit != ((PaymentLimit) other).minLimit) {
            return false;
        }
        if (this.maxLimit != ((PaymentLimit) other).maxLimit) {
            return false;
        }
        if (this.interval != ((PaymentLimit) other).interval) {
            return false;
        }

        return this.userLimit == ((PaymentLimit) other).userLimit;
    }

    /**
     * Starts from 31 × the min hash, folds in max and then interval through hashCombine, and adds
     * the user limit's hash last, so every field equals compares affects the result.
     */
    public int hashCode() {
        int result = Integer.hashCode(this.minLimit) * 31;

        result = HashCodeHelper.hashCombine(this.maxLimit, result, 31);
        result = HashCodeHelper.hashCombine(this.interval, result, 31);
        return Integer.hashCode(this.userLimit) + result;
    }

    @NotNull
    public String toString() {
        // The builder, the user limit and ')' are handed to appendLast to finish the text.
        return HashCodeHelper.appendLast(new StringBuilder("PaymentLimit(minLimit=").append(this.minLimit).append(", maxLimit=").append(this.maxLimit)
                .append(", interval=").append(this.interval).append(", userLimit="), this.userLimit, ')');
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.minLimit);
        out.writeInt(this.maxLimit);
        out.writeInt(this.interval);
        out.writeInt(this.userLimit);
    }
}
