/*
 * Static helpers that wrap org.json reads so a missing or JSON-null value comes back as Java null
 * instead of throwing or falling back to a default. The parser combines them: getNullableArray
 * first, then toStringList or mapJsonArray with a per-object mapper.
 */
package app.apollo;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** JSON reading helpers of the ticket payload parser (EncodedTicket): optional values read as null. */
public final class ApolloQueries {
    /**
     * Private so the class is never instantiated; only its static methods are used.
     */
    private ApolloQueries() {
    }

    /** The string under key, or null when it is missing or JSON null. */
    public static String optNullableString(JSONObject json, String key) {
        // isNull is true for a missing key as well as for JSON null, so optString is reached only
        // for present values, and a number there comes back in string form.
        return json.isNull(key) ? null : json.optString(key, null);
    }

    public static String getNullableString(JSONObject json, String key) {
        return optNullableString(json, key);
    }

    /** The int under key, or null when it is missing or JSON null. */
    public static Integer getNullableInt(JSONObject json, String key) throws JSONException {
        // getInt coerces numeric strings and doubles, so 3.9 becomes 3, and throws JSONException
        // for a value that is not numeric.
        return json.isNull(key) ? null : Integer.valueOf(json.getInt(key));
    }

    /** The array under key, or null when it is missing or JSON null. */
    public static JSONArray getNullableArray(JSONObject json, String key) throws JSONException {
        // A present value that is not an array throws JSONException instead of giving null.
        return json.isNull(key) ? null : json.getJSONArray(key);
    }

    /** The array's strings, in order. */
    public static ArrayList<String> toStringList(JSONArray array) throws JSONException {
        ArrayList<String> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            // getString coerces elements that are not strings, so [1, true] becomes "1" and
            // "true".
            list.add(array.getString(i));
        }
        return list;
    }

    /** Each object of the array through mapper, in order. */
    public static <T> ArrayList<T> mapJsonArray(JSONArray array, Function1<? super JSONObject, ? extends T> mapper) throws JSONException {
        ArrayList<T> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            // getJSONObject throws at the first element that is not an object, so no partial list
            // is ever returned.
            list.add(mapper.invoke(array.getJSONObject(i)));
        }
        return list;
    }
}
