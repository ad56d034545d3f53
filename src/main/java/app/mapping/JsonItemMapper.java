/*
 * One mapper class handles two list shapes, chosen by kind. The owner supplies the parent key each
 * child row is linked to: a ticket's primaryKey or the payload's "p1". JSON errors are rethrown as
 * IllegalStateException because invoke, overriding Kotlin's Function1, cannot throw checked
 * exceptions.
 */
package app.mapping;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.CarnetConsumption;
import app.model.EncodedTicket;
import app.model.TicketProfile;
import kotlin.jvm.functions.Function1;

/**
 * Maps one object of a ticket payload's list (EncodedTicket): kind 4 a passenger entry of "p13"
 * ({"1": profile id, "2": count, "3": product id}, as TicketProfile.toJson writes it) for the
 * ticket held as owner; kind 5 a carnet use of "t24" ({"sd": start, "ed": end} in ms, stored in
 * seconds) of the payload held as owner.
 */
public final class JsonItemMapper implements Function1<JSONObject, Object> {
    public final Object owner;
    public final int kind;

    public JsonItemMapper(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(JSONObject item) {
        try {
            switch (kind) {
                case 4:
                    // A missing "1", "2" or "3" throws, unlike kind 5, where "pk" and "p1" are
                    // optional and default to 0.
                    return new TicketProfile(0, ((EncodedTicket) owner).primaryKey, item.getInt("1"), item.getInt("2"), item.getInt("3"));
                case 5:
                    // Integer division truncates: a value of 12345678 ms is stored as 12345 s.
                    return new CarnetConsumption(item.optInt("pk", 0), ((JSONObject) owner).optInt("p1", 0),
                            item.getLong("sd") / 1000, item.getLong("ed") / 1000);
                default:
                    throw new IllegalStateException("Unknown item kind " + kind);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
