/*
 * Wraps a list of tariff zone names and turns it into JSON; its equality, hash and text form are
 * based on that list.
 */
package app.ticket2;

import java.util.Iterator;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import helpers.HashCodeHelper;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class QuayToApita {
    public final List tariffZones;

    /**
     * Stores the given list itself; the list is not copied.
     */
    public QuayToApita(@NonNull List tariffZones) {
        this.tariffZones = tariffZones;
    }

    @NonNull
    public final JSONObject toJson() throws JSONException {
        JSONObject json   = new JSONObject();
        JSONArray jArray = new JSONArray();

        // Zones are copied in list order into a JSON array under "tariffZones"; for example,
        // ["A","B"] becomes {"tariffZones":["A","B"]}, and an empty list gives an empty array.
        Iterator iterator = this.tariffZones.iterator();
        while (iterator.hasNext()) {
            // Each element is cast to String, so any other element type throws ClassCastException.
            String tariffZone = (String) iterator.next();
            jArray.put(tariffZone);
        }
        json.put("tariffZones", jArray);

        return json;
    }

    public final boolean equals(@Nullable Object any) {
        if (this == any) {
            return true;
        }
        if (!(any instanceof QuayToApita)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tariffZones, ((QuayToApita) any).tariffZones)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.tariffZones.hashCode();
    }

    @NonNull
    public final String toString() {
        return HashCodeHelper.appendObjectClosing(new StringBuilder("QuayToApita(tariffZones="), this.tariffZones, ')');
    }
}
