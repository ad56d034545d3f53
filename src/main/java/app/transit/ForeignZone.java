/*
 * Pairs an optional source location with the location it was corrected to, and answers place and
 * kind queries from the corrected one. Nesting stays shallow: the source can never itself be a
 * ForeignZone, though corrected may be. Two instances are the same location when both their
 * sources and their corrected locations are equal. JSON leaves out a null source. The Parcel form
 * writes both locations with writeParcelable, which records each concrete class and accepts null.
 */
package app.transit;

import android.os.Parcel;
import android.os.Parcelable;

import countries.ParcelCreator;


import org.json.JSONException;
import org.json.JSONObject;

public final class ForeignZone extends AbstractPickedLocation {
    public static final Parcelable.Creator<ForeignZone> CREATOR = new ParcelCreator(14);
    public final AbstractPickedLocation corrected;
    public final AbstractPickedLocation source;

    public ForeignZone(AbstractPickedLocation abstractPickedLocation, AbstractPickedLocation abstractPickedLocation2) {
        super();
        // corrected is required; source may be null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(abstractPickedLocation2, "corrected");
        this.source = abstractPickedLocation;
        this.corrected = abstractPickedLocation2;
        // The fields are set before this check, but throwing still aborts construction, so no
        // instance is created with a ForeignZone source.
        if (abstractPickedLocation instanceof ForeignZone) {
            throw new IllegalArgumentException("Invalid recursion");
        }
    }

    @Override // app.transit.AbstractPickedLocation
    public final boolean isSameLocation(AbstractPickedLocation abstractPickedLocation) {
        // areEqual treats two null sources as equal, so pairs with null sources match on corrected
        // alone.
        return (abstractPickedLocation instanceof ForeignZone) && kotlin.jvm.internal.Intrinsics.areEqual(((ForeignZone) abstractPickedLocation).source, this.source) && kotlin.jvm.internal.Intrinsics.areEqual(((ForeignZone) abstractPickedLocation).corrected, this.corrected);
    }

    public final String toString() {
        // The source and the corrected location are printed around "::"; a null source prints as
        // "null".
        return "ForeignZone[" + this.source + "::" + this.corrected + "]";
    }

    @Override // app.transit.AbstractPickedLocation
    public final int describeContents() {
        return 0;
    }

    @Override // app.transit.AbstractPickedLocation
    public final ZoneItem getPlace() {
        return this.corrected.getPlace();
    }

    @Override // app.transit.AbstractPickedLocation
    public final JSONObject toJson() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        AbstractPickedLocation abstractPickedLocation = this.source;
        if (abstractPickedLocation != null) {
            jSONObject.put("source", abstractPickedLocation.toJson());
        }
        jSONObject.put("corrected", this.corrected.toJson());
        return jSONObject;
    }

    @Override // app.transit.AbstractPickedLocation
    public final void writeToParcel(Parcel out, int flags) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(out, "out");
        out.writeParcelable(this.source, flags);
        out.writeParcelable(this.corrected, flags);
    }

    @Override // app.transit.AbstractPickedLocation
    public final int getKind() {
        return this.corrected.getKind();
    }

}
