/*
 * Builds an Intent that opens SituationActivity and attaches the given deviations under the
 * "deviations" extra.
 */
package app.deviations;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import no.calvadex.mobile.reise.deviations.SituationActivity;

public final class SituationIntents {
    public static Intent createIntent(Context context, List deviations) {
        Intent intent = new Intent(context, SituationActivity.class);
        // The copy is an ArrayList, so it goes in through the Serializable overload of putExtra.
        intent.putExtra("deviations", new ArrayList(deviations));
        return intent;
    }
}
