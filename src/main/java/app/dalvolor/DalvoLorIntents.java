package app.dalvolor;

import android.content.Context;
import android.content.Intent;

import no.calvadex.mobile.reise.model.entur.MyPlace;
import no.calvadex.mobile.reise.settings.myplaces.dalvolor.DalvoLorActivity;

/**
 * Manufacture intents for starting {@link DalvoLorActivity}.
 */
public final class DalvoLorIntents {
    /**
     * Manufacture intent for {@link DalvoLorActivity}.
     *
     * @param context
     *     Caller context, typically an activity
     * @param myPlace
     *     MyPlace to edit
     */
    public static Intent intentFor(
            Context context, MyPlace myPlace
    ) {
        Intent intent = new Intent(context, DalvoLorActivity.class);
        // Stored under the key "myPlace"; whoever reads this intent must use the same key to get
        // the place back.
        intent.putExtra("myPlace", myPlace);
        return intent;
    }
}
