/*
 * Turns a JSON array of objects into a presized ArrayList by running a mapper over each element in
 * order; an empty array gives an empty list.
 */
package json;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;

/** Maps JSON arrays of objects (JourneyCache's cached lists). */
public final class ApolloQueries {
    private ApolloQueries() {
    }

    /** Each object of the array through mapper, in order. */
    public static <T> ArrayList<T> mapObjects(JSONArray array, Function1<? super org.json.JSONObject, ? extends T> mapper) throws JSONException {
        ArrayList<T> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            // getJSONObject throws JSONException for an element that is not an object, which stops
            // the whole mapping.
            list.add(mapper.invoke(array.getJSONObject(i)));
        }
        return list;
    }
}
