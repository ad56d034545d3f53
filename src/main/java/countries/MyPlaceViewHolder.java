/*
 * A stateless singleton mapper that turns one JSON object into a CountryCode.
 */
package countries;

import kotlin.jvm.functions.Function1;
import org.json.JSONObject;

/**
 * The mapper CountryCodeCache hands ApolloQueries.mapJsonArray (the name the cache file uses): one
 * entry of the app settings' countryCodes array as a CountryCode, under CountryCode's own field
 * names (countryCode "+47", countryName, isoCode).
 */
public final class MyPlaceViewHolder implements Function1<JSONObject, CountryCode> {
    public static final MyPlaceViewHolder INSTANCE = new MyPlaceViewHolder();

    private MyPlaceViewHolder() {
    }

    @Override
    public CountryCode invoke(JSONObject json) {
        try {
            // countryCode and countryName are required, and getString throws when either is
            // absent. isoCode is read with optString, which does not throw when it is missing.
            return new CountryCode(json.getString("countryCode"), json.getString("countryName"), json.optString("isoCode"));
        } catch (org.json.JSONException e) {
            // Function1.invoke cannot declare the checked JSONException, so it is rethrown as
            // IllegalArgumentException with the original as its cause.
            throw new IllegalArgumentException(e);
        }
    }
}
