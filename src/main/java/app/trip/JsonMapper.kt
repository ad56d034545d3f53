/*
 * Turns JSONObject values into product models: mode 0 builds a ProfileTextDef from an id and two
 * names, and any other mode builds a RouteGroup whose profiles and profileText arrays are mapped
 * element by element.
 */
package app.trip

import ec.Callback
import kotlin.jvm.internal.Lambda
import org.json.JSONObject
import json.ApolloQueries
import app.products.model.ProfileTextDef
import z4.ProfileMapper

class JsonMapper(@JvmField val mode: Int) : Lambda<Any?>(1), Callback {
    override fun invoke(o: Any?): Any {
        return when (mode) {
            0 -> {
                val jsonObject = o as JSONObject
                // JSONObject.getInt and getString throw JSONException when a key is missing or
                // cannot be converted, so a missing field ends the mapping.
                val id = jsonObject.getInt("id")
                val nameS = jsonObject.getString("nameS")
                val nameP = jsonObject.getString("nameP")
                ProfileTextDef(id, nameS, nameP)
            }
            else -> {
                val jsonObject = o as JSONObject
                val productOwnerId = jsonObject.getInt("productOwnerId")
                // Each profile is mapped with the enclosing productOwnerId passed to
                // ProfileMapper.
                val profiles = ApolloQueries.mapObjects(
                    jsonObject.getJSONArray("profiles"),
                    ProfileMapper(productOwnerId, 2)
                )
                // Reuses the shared mode-0 instance for every profileText element.
                val profileText = ApolloQueries.mapObjects(
                    jsonObject.getJSONArray("profileText"),
                    productMapper
                )
                RouteGroup(productOwnerId, profiles, profileText)
            }
        }
    }

    companion object {
        @JvmField
        val productMapper: JsonMapper = JsonMapper(0)
        @JvmField
        val ownerMapper: JsonMapper = JsonMapper(1)
    }
}
