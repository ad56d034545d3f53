/*
 * Each constant carries two string resource ids, one for the title of the kinds list and one for
 * the options title. writeToParcel writes only name(), so a parcel is read back by constant name,
 * and renaming a constant breaks parcels written under the old name.
 */
package app.purchase.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import no.fylkestrafikk.tromsbillett.R;

/**
 * Which purchase sheet is shown: tickets for oneself or pickup codes for others. Parcelled by
 * name (ItemCreator type 2).
 */
public enum SheetType implements Parcelable {
    TICKET(R.string.sheet_ticket_title, R.string.sheet_ticket_options_title),
    PICKUP_CODE(R.string.buy_pickup_code_title, R.string.sheet_pickup_code_options_title);

    public static final Parcelable.Creator<SheetType> CREATOR = new ItemCreator(2);

    /** Title of the sheet listing the ticket kinds. */
    public final int text;

    /** Title of the sheet listing the options of one ticket kind. */
    public final int titleOptions;

    SheetType(int text, int titleOptions) {
        this.text = text;
        this.titleOptions = titleOptions;
    }

    public final int getText() {
        return text;
    }

    public final int getTitleOptions() {
        return titleOptions;
    }

    @Override
    public final int describeContents() {
        // Nothing special such as file descriptors is written, so the flag is 0.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(name());
    }
}
