/*
 * A final DistanceProfile subclass that adds only a parcel creator, a companion instance and a key
 * helper; its data comes entirely from DistanceProfile's constructor.
 */
package app.purchase;

import android.os.Parcelable;
import app.parcel2.ParcelableCreator;

import java.util.List;

import app.products.model.ProfileDef;
import app.products.model.ProfileTextDef;

/**
 * A traveller profile with its products (DistanceProfile) as the passenger counts (ProfileCounts)
 * key it and the order parcels carry it.
 */
public final class ListItem extends DistanceProfile {
    public static final Parcelable.Creator<ListItem> CREATOR = new ParcelableCreator(21);
    /** Builds a profile's key from the cached profiles (app.transit.ListItemCompanion). */
    public static final app.transit.ListItemCompanion Companion = new app.transit.ListItemCompanion();

    /** The key of the profile list in the options dialog's arguments (and of each profile in the picker's tag, with its index). */
    public static String bundleKey() {
        // Forwards to the options arguments' key, so the dialog and the picker's tag share one key
        // string, with an index appended per profile.
        return options.OptionsArguments.optionsKey();
    }

    public ListItem(ProfileDef profile, ProfileTextDef profileText, List products) {
        super(profile, profileText, products);
    }
}
