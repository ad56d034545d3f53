/*
 * Holds one stored ticket as an encoded JSON string, together with encoded QR and animation
 * strings, and turns it into model objects on demand. parseTicket decodes the JSON once, under the
 * object's lock, and fills ticket and ticketRef. getTicket and getTicketRef throw until that has
 * succeeded. createTicket decodes the same data again, makes sure parseTicket has run, maps the
 * p13 and s10 arrays, and wraps the parsed ticket in a SecureTicket that keeps a reference back to
 * this object.
 */
package app.model;

import java.time.Duration;
import java.util.ArrayList;

import no.calvadex.mobile.exception.MessageCodeException;
import no.calvadex.mobile.restful.TraceId;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.functions.JsonArrayFilter;
import app.mapping.JsonItemMapper;
import app.products.model.TicketWithProfiles;
import app.service.Logger2;
import app.ticket4.SortKey;
import app.transit.EnumCompanion;
import app.util.AppGlobals;
import app.ticket.OrderType;
import app.ticket.ZoneType;
import app.security.PayloadKeys;
import analytics.AnalyticsLogger;
import app.apollo.ApolloQueries;
import ticket.TraceIdFactory;

public final class EncodedTicket implements ProfileIdHolder {
    public static final String TAG;
    /**
     * Null until parseTicket succeeds. Read it through getTicket, which throws instead of
     * returning null.
     */
    public TicketInfo ticket;
    /**
     * Set together with ticket. It is an empty string rather than null when the JSON has no s11
     * value.
     */
    public String ticketRef;

    public final String animation;
    /**
     * Encoded ticket JSON. parseTicket and createTicket each decode it with AnalyticsLogger.decode
     * on every call.
     */
    public String data;

    /**
     * Encoded QR string. SecureTicket treats an empty value as no QR available.
     */
    public final String qrCode;

    public int primaryKey;

    public final int templateId;

    static {
        TAG = EncodedTicket.class.getName();
    }

    /**
     * Reports primaryKey, so wherever ProfileIdHolder is used this object is keyed by its row key.
     */
    @Override // app.model.ProfileIdHolder
    public int getProfileId() {
        return this.primaryKey;
    }

    /** The tickets_data row's version column: the same number as templateId. */
    public final int version;

    /**
     * Stores the strings as given. Nothing is decoded or parsed until parseTicket or createTicket
     * runs.
     */
    public EncodedTicket(int primaryKey, int templateId, String data, String qrCodeBase64Enc, String animationBase64Enc) {
        this.version = templateId;
        this.primaryKey = primaryKey;
        this.templateId = templateId;
        this.data = data;
        this.qrCode = qrCodeBase64Enc;
        this.animation = animationBase64Enc;
    }

    public final void parseTicket() {
        // The lock plus the null check make parsing happen once: a later or concurrent call sees
        // ticket already set and returns without decoding. If parsing throws, ticket stays null,
        // so the next call tries again.
        synchronized (this) {
            if (this.ticket == null) {
                try {
                    String payloadKey = PayloadKeys.PAYLOAD_KEY;
                    JSONObject json = new JSONObject(AnalyticsLogger.decode(this.data));
                    int p1 = json.getInt("p1");
                    long p2 = json.getLong("p2");
                    long t1 = json.getLong("t1");
                    int orderTypeId = json.getInt("t3");
                    OrderType[] orderTypes = OrderType.values();
                    int length = orderTypes.length;
                    int index = 0;
                    OrderType matchingOrderType;
                    // Linear search of OrderType for the id found in t3. The first constant with
                    // that id wins. An id that no constant has leaves matchingOrderType null,
                    // which the next line maps to UNDEFINED.
                    while (true) {
                        if (index >= length) {
                            matchingOrderType = null;
                            break;
                        }
                        matchingOrderType = orderTypes[index];
                        if (matchingOrderType.id == orderTypeId) {
                            break;
                        }
                        index++;
                    }
                    OrderType orderType = matchingOrderType == null ? OrderType.UNDEFINED : matchingOrderType;
                    String p3 = json.getString("p3");
                    int p6 = json.getInt("p6");
                    int p14 = json.getInt("p14");
                    boolean p7 = json.getBoolean("p7");
                    long t4 = json.getLong("t4");
                    // timestamps arrive in milliseconds and are stored in seconds
                    long millisPerSecond = 1000;
                    // Integer division truncates the sub-second part, so 12999 ms becomes 12 s.
                    long t4Seconds = t4 / millisPerSecond;
                    long t5Seconds = json.getLong("t5") / millisPerSecond;
                    long p8Seconds = json.getLong("p8") / millisPerSecond;
                    long p9Seconds = json.getLong("p9") / millisPerSecond;
                    long t6Seconds = json.getLong("t6") / millisPerSecond;
                    String t21 = ApolloQueries.optNullableString(json, "t21");
                    long t7Seconds = json.getLong("t7") / millisPerSecond;
                    long t8Seconds = json.getLong("t8") / millisPerSecond;
                    long t9Seconds = json.getLong("t9") / millisPerSecond;
                    long t10Seconds = json.getLong("t10") / millisPerSecond;
                    long t11Seconds = json.getLong("t11") / millisPerSecond;
                    long s2Seconds = json.getLong("s2") / millisPerSecond;
                    int zoneTypeId = json.getInt("s3");
                    ZoneType zoneType = EnumCompanion.zoneTypeOf(zoneTypeId);
                    boolean s7 = json.getBoolean("s7");
                    int s8 = json.getInt("s8");
                    boolean s9 = json.getBoolean("s9");
                    JSONArray p10Array = json.getJSONArray("p10");
                    ArrayList p10 = ApolloQueries.toStringList(p10Array);
                    String t20 = json.getString("t20");
                    String p11 = ApolloQueries.getNullableString(json, "p11");
                    String p12 = ApolloQueries.getNullableString(json, "p12");
                    String t18 = ApolloQueries.getNullableString(json, "t18");
                    String t13 = ApolloQueries.getNullableString(json, "t13");
                    Number t14;
                    // t14 may be JSON null. In that case it stays null through the seconds
                    // conversion instead of failing the way getLong would.
                    if (json.isNull("t14")) {
                        t14 = null;
                    } else {
                        t14 = json.getLong("t14");
                    }
                    Long t14Seconds = t14 != null ? Long.valueOf(t14.longValue() / millisPerSecond) : null;
                    long t19Seconds = json.getLong("t19") / millisPerSecond;
                    Integer t22 = ApolloQueries.getNullableInt(json, "t22");
                    String t23 = ApolloQueries.optNullableString(json, "t23");
                    // t23 is an ISO-8601 duration text. Duration.parse throws
                    // DateTimeParseException on any other text, and the JSONException handler
                    // below does not catch that.
                    Duration duration = t23 != null ? Duration.parse(t23) : null;
                    JSONArray t24Array = ApolloQueries.getNullableArray(json, "t24");
                    // t24 is optional. When it is absent the ticket gets null rather than an empty
                    // list.
                    ArrayList t24 = t24Array != null ? ApolloQueries.mapJsonArray(t24Array, new JsonItemMapper(json, 5)) : null;
                    Object companion = TicketInfo.COMPANION;
                    this.ticket = new TicketInfo(p1, p2, t1, orderType, p3, t21, p6, p14, p7, t4Seconds, t5Seconds, p8Seconds, p9Seconds, t6Seconds, t7Seconds, t8Seconds, t9Seconds, t10Seconds, t11Seconds, s2Seconds,
                            zoneType, s7, s8, s9, p10, t20, p11, p12, t18, t13, t14Seconds, t19Seconds, t22, duration, t24);
                    // A missing s11 gives an empty reference, and SecureTicket.isValidNow then
                    // reports false.
                    String optString = json.optString("s11", "");
                    this.ticketRef = optString;
                } catch (JSONException e) {
                    Logger2 logger = AppGlobals.LOGGER;
                    Logger2.log(TAG, "Could not parse ticket json", e, null, 24);
                    TraceId traceIdCreate = TraceIdFactory.create();
                    throw new MessageCodeException("INVALID_SERVER_JSON", e, traceIdCreate, 4);
                }
            }
        }
    }

    /**
     * Returns the parsed ticket, or throws an uninitialized-property exception when parseTicket
     * has not yet succeeded.
     */
    public final TicketInfo getTicket() {
        TicketInfo ticketInfo = this.ticket;
        if (ticketInfo != null) {
            return ticketInfo;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("ticket");
        return null;
    }

    /**
     * Like getTicket, this throws until parseTicket has succeeded, because ticketRef is only
     * assigned there.
     */
    public final String getTicketRef() {
        String str = this.ticketRef;
        if (str != null) {
            return str;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("ticketRef");
        return null;
    }

    /**
     * Any failure is rethrown as it was thrown, not wrapped. That includes JSONException from the
     * direct getJSONArray calls. A malformed data string fails on the next line, before
     * parseTicket gets a chance to wrap it.
     */
    public final SecureTicket createTicket(TicketWithProfiles actionsAndProducts) {
        try {
            String payloadKey = PayloadKeys.PAYLOAD_KEY;
            JSONObject json = new JSONObject(AnalyticsLogger.decode(this.data));
            parseTicket();
            ArrayList arrayList = ApolloQueries.mapJsonArray(json.getJSONArray("p13"), new JsonItemMapper(this, 4));
            JSONArray jSONArray = json.getJSONArray("s10");
            JSONObject jSONObject = null;
            // An empty s10, or one whose first entry is not an object, makes getJSONObject throw.
            // The exception is swallowed and hasZoneNumbers ends up false.
            try {
                jSONObject = jSONArray.getJSONObject(0);
            } catch (Exception e) {
            }
            // Only the first zone entry is inspected: when its zn is present and not null, the
            // filter below is told that zone numbers exist for every element.
            boolean hasZoneNumbers = (jSONObject == null || jSONObject.isNull("zn")) ? false : true;
            JSONArray jSONArray2 = json.getJSONArray("s10");
            ArrayList zones = ApolloQueries.mapJsonArray(jSONArray2, new JsonArrayFilter(2, this, hasZoneNumbers));
            // The wrapper is built with SortKey.UNDEFINED and a null last argument. SecureTicket
            // then copies the wrapper's fields into itself.
            TicketWrapper ticketWrapperWrap = getTicket().wrap(actionsAndProducts, SortKey.UNDEFINED, arrayList, zones, null);
            return new SecureTicket(this, ticketWrapperWrap);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of type erasure the cast is not checked at run time, so the original throwable
        // leaves unchanged. The declared return type exists only so callers can write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
