/*
 * Parcelable value for one notification option: an id, a name, a nullable and mutable selected
 * value, a default, and a list of minute options. withSelected makes a copy that differs only in
 * selected. equals and hashCode both work over all five fields, so they agree. writeToParcel
 * writes the fields in declaration order, with a presence flag before selected. CREATOR is the
 * Parcelable.Creator Android uses to rebuild instances from a parcel.
 */
package app.model.json;

import android.os.Parcel;
import android.os.Parcelable;

import countries.ParcelCreator;

import java.util.Iterator;
import java.util.List;


import helpers.HashCodeHelper;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationOption implements Parcelable {
    public static final Parcelable.Creator<NotificationOption> CREATOR = new ParcelCreator(2);
    public final int id;
    public final String name;
    /**
     * The only non-final field, and it may be null; equals, hashCode and writeToParcel each handle
     * the null case.
     */
    public Integer selected;
    public final int defaultOption;
    public final List<Integer> minuteOptions;

    /**
     * Only name is null-checked here; minuteOptions is stored by reference, so later changes to
     * that list show through this object.
     */
    public NotificationOption(int id, String name, Integer selected, int defaultOption, List minuteOptions) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.selected = selected;
        this.defaultOption = defaultOption;
        this.minuteOptions = minuteOptions;
    }

    /**
     * Returns a new instance with the given selected value and every other field taken from
     * option. Both instances share the same minuteOptions list, and option itself is left
     * unchanged.
     */
    public static NotificationOption withSelected(NotificationOption option, Integer selected) {
        int id = option.id;
        String name = option.name;
        int defaultOption = option.defaultOption;
        List minuteOptions = option.minuteOptions;
        option.getClass();
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(minuteOptions, "minuteOptions");
        return new NotificationOption(id, name, selected, defaultOption, minuteOptions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotificationOption)) {
            return false;
        }
        NotificationOption notificationOption = (NotificationOption) other;
        if (this.id != notificationOption.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, notificationOption.name)) {
            return false;
        }
        // areEqual treats two null selected values as equal.
        if (!Intrinsics.areEqual(this.selected, notificationOption.selected)) {
            return false;
        }
        if (this.defaultOption != notificationOption.defaultOption) {
            return false;
        }
        return Intrinsics.areEqual(this.minuteOptions, notificationOption.minuteOptions);
    }

    @Override
    public int hashCode() {
        // Combines id, name, selected (0 when null), defaultOption and minuteOptions, the same
        // fields equals compares, so equal options get the same hash.
        return this.minuteOptions.hashCode() + HashCodeHelper.combineHash(
                this.defaultOption,
                (HashCodeHelper.combineHash(
                        this.name,
                        Integer.hashCode(this.id) * 31,
                        31
                ) + (this.selected == null ? 0 : this.selected.hashCode())) * 31, 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("NotificationOption(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", selected=");
        sb.append(this.selected);
        sb.append(", default=");
        sb.append(this.defaultOption);
        sb.append(", minuteOptions=");
        return HashCodeHelper.appendList(sb, this.minuteOptions, ')');
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
        Integer selected = this.selected;
        // A null selected is written as a single 0, and a present one as a 1 followed by its
        // value. For example, selected 15 writes 1 then 15, while null writes just 0.
        if (selected == null) {
            selected = 0;
        } else {
            parcel.writeInt(1);
        }
        parcel.writeInt(selected);
        parcel.writeInt(this.defaultOption);
        // Writes the list size and yields its elements.
        Iterator iterator = HashCodeHelper.iteratorOf(this.minuteOptions, parcel);
        // Each element is cast to Number and unboxed, so a null element would throw here.
        while (iterator.hasNext()) {
            parcel.writeInt(((Number) iterator.next()).intValue());
        }
    }
}
