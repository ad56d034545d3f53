/*
 * Builds a country code list from a cached JSON payload and turns any parse failure into an error
 * that names the cache key.
 */
package countries;

import android.content.Context;

import java.util.ArrayList;

import app.cache.StopUpdateType;
import app.apollo.ApolloQueries;
import app.model.Cache;
import app.sync.importer.CacheBackedImporter;
import app.text.StringUtils;

import no.calvadex.mobile.exception.ClientException;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

public final class CountryCodeCache extends CacheBackedImporter {
   public final CountryList countries;

   public CountryCodeCache(@NotNull Cache cache, @NotNull Context context) {
      super(cache);

      try {
         // The payload must be a JSON object with a "countryCodes" array; each element is mapped
         // through MyPlaceViewHolder.INSTANCE.
         JSONArray jsonArray = (new JSONObject(cache.content)).getJSONArray("countryCodes");
         ArrayList codes = ApolloQueries.mapJsonArray(jsonArray, MyPlaceViewHolder.INSTANCE);
         this.countries = new CountryList(codes);
      } catch (Exception e) {
         StopUpdateType type = cache.type;
         boolean requiresOwner = type.requiresOwner;
         int ownerId = cache.ownerId;
         if (requiresOwner && ownerId == 0) {
            throw new IllegalArgumentException();
         }

         String key = StringUtils.replace(type.keyTemplate, "-owner_id-", String.valueOf(ownerId), false);
         throw new ClientException("INVALID_SERVER_JSON", context, key, e);
      }
   }
}
