package app.trip;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.products.model.ProfileDef;
import app.products.model.ProfileTextDef;

/**
 * Reads one owner's passenger profiles of the v2/profiles answer (JourneyCache): a group
 * {"productOwnerId", "profiles": [{"profileId", "texts": {textId: name}}], "profileTexts":
 * [{"profileTextId", "nameSingular", "namePlural"}]}.
 */
public final class RouteGroupParser implements Function1<JSONObject, RouteGroup> {
    public static final RouteGroupParser INSTANCE = new RouteGroupParser();

    @Override
    public RouteGroup invoke(JSONObject json) {
        try {
            int ownerId = json.getInt("productOwnerId");
            ArrayList<ProfileDef> profiles = new ArrayList<>();
            ArrayList<ProfileTextDef> texts = new ArrayList<>();
            JSONArray list = json.getJSONArray("profiles");
            for (int i = 0; i < list.length(); i++) {
                JSONObject p = list.getJSONObject(i);
                java.util.LinkedHashMap<Integer, String> names = new java.util.LinkedHashMap<>();
                JSONObject t = p.optJSONObject("texts");
                if (t != null) {
                    for (java.util.Iterator<String> keys = t.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        names.put(Integer.valueOf(key), t.getString(key));
                    }
                }
                profiles.add(new ProfileDef(p.getInt("profileId"), ownerId, names));
            }
            JSONArray textList = json.optJSONArray("profileTexts");
            for (int i = 0; textList != null && i < textList.length(); i++) {
                JSONObject t = textList.getJSONObject(i);
                texts.add(new ProfileTextDef(t.getInt("profileTextId"), t.getString("nameSingular"), t.getString("namePlural")));
            }
            return new RouteGroup(ownerId, profiles, texts);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
