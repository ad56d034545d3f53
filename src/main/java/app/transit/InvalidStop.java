/*
 * Marks a picked location as invalid by wrapping it, and takes place and kind from the wrapped
 * location. Any two InvalidStop instances count as the same location, whatever they wrap. JSON
 * nests the wrapped location's JSON under the key from AbstractPickedLocation.SERIAL_VERSION. The
 * Parcel form writes the wrapped location with writeParcelable, so its concrete class is recorded.
 */
package app.transit;

import android.os.Parcel;
import android.os.Parcelable;

import countries.ParcelCreator;


import org.json.JSONException;
import org.json.JSONObject;

public final class InvalidStop extends AbstractPickedLocation {
    public static final Parcelable.Creator<InvalidStop> CREATOR = new ParcelCreator(15);
    public final AbstractPickedLocation stop;

    public InvalidStop(AbstractPickedLocation abstractPickedLocation) {
        super();
        // The wrapped location is required and may not itself be an InvalidStop, so wrapping is
        // only one level deep.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(abstractPickedLocation, "invalidStop");
        this.stop = abstractPickedLocation;
        if (abstractPickedLocation instanceof InvalidStop) {
            throw new IllegalArgumentException();
        }
    }

    @Override // app.transit.AbstractPickedLocation
    public final boolean isSameLocation(AbstractPickedLocation abstractPickedLocation) {
        // The wrapped locations are not compared at all.
        if (abstractPickedLocation instanceof InvalidStop) {
            return true;
        }
        return false;
    }

    public final String toString() {
        return "";
    }

    @Override // app.transit.AbstractPickedLocation
    public final int describeContents() {
        return 0;
    }

    @Override // app.transit.AbstractPickedLocation
    public final ZoneItem getPlace() {
        return this.stop.getPlace();
    }

    @Override // app.transit.AbstractPickedLocation
    public final int getKind() {
        return this.stop.getKind();
    }

    @Override // app.transit.AbstractPickedLocation
    public final JSONObject toJson() throws JSONException {
        JSONObject jSONObjectPut = new JSONObject().put(AbstractPickedLocation.SERIAL_VERSION.getKey(), this.stop.toJson());
        // Asserts that JSONObject.put returned a non-null object; put returns the same JSONObject,
        // so this holds.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(jSONObjectPut, "put(...)");
        return jSONObjectPut;
    }

    @Override // app.transit.AbstractPickedLocation
    public final void writeToParcel(Parcel out, int flags) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(out, "out");
        out.writeParcelable(this.stop, flags);
    }

}
