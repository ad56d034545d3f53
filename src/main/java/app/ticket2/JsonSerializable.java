/*
 * Contract for objects that can render themselves as a JSONObject and may throw JSONException
 * while doing so.
 */
package app.ticket2;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonSerializable {
    @NonNull JSONObject toJson() throws JSONException;
}
