/*
 * Builds the Intent that opens PickZoneOnMapActivity. Every argument is packed into extras under
 * short keys, and the activity must read them back under the same names. Only action is checked
 * for null; the other object arguments are put as given.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.content.Intent;

import app.model.ButtonActionItem;
import model.ButtonActionItemCompanion;
import app.model.Zone;
import no.calvadex.mobile.activity.PickZoneOnMapActivity;
import support.RuntimeHelpers;
import app.transit.CachedSelection;

public final class PickZoneOnMapCompanion {

    public static Intent createIntent(
            Context context, ButtonActionItem action, String buttonTitle, Zone zone,
            CachedSelection cachedSelection, LocationFilterParcel filterRequest,
            long timeOfTravel, int pickedLocationsRequestCode) {
        RuntimeHelpers.checkNotNullParameter(action, "action");
        Intent intent = new Intent(context, PickZoneOnMapActivity.class);
        ButtonActionItem.Companion.getClass();
        // The action goes under the key defined by ButtonActionItemCompanion, not under a literal.
        intent.putExtra(ButtonActionItemCompanion.EXTRA_KEY, action);
        intent.putExtra("z", zone);
        // The cast selects the CharSequence overload of putExtra for the title.
        intent.putExtra("t", (CharSequence) buttonTitle);
        intent.putExtra(LocationFilterParcel.TAG, filterRequest);
        intent.putExtra("tof", timeOfTravel);
        intent.putExtra("adl", cachedSelection);
        intent.putExtra("plrc", pickedLocationsRequestCode);
        return intent;
    }
}
