/*
 * Handles several unrelated callbacks in one class, and kind picks the behaviour on every invoke
 * call. Kinds 0 and 1 start the upgrade flow from a panel click, and kind 2 reads a stored boolean
 * upgrade flag. Kind 3 parses a response body into a VersionInfo, and any other kind stores a push
 * token in preferences and logs it.
 */
package app.cards

import android.content.Context
import app.logging.Logger
import app.error2.ApiError
import app.specs.BaseSpecConstants
import functions.Callback
import versioning.versionCode as appVersion
import common.startUpgrade
import json.optJSONArrayOrNull
import kotlin.jvm.internal.Lambda
import no.calvadex.mobile.view.module.CardNotificationPanel
import org.json.JSONObject
import app.ui.info.putBooleanPref
import extensions.putStringPref
import androidx.datastore.preferences.core.booleanPreferencesKey as booleanKey
import androidx.datastore.preferences.core.Preferences as PreferenceSnapshot
import app.ticket2.PlaceSearchParams as VersionInfo

class CardPanelAction(
    val kind: Int,
    val context: Context
) : Lambda<Any?>(1), Callback {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> p1.let { handlePanelClick(it as CardNotificationPanel) }
        1 -> p1.let { handlePanelClick(it as CardNotificationPanel) }
        // The key ends with the app's version code, so a flag written under one version code is
        // not read under another; a missing key reads as false.
        2 -> (p1 as PreferenceSnapshot).let { preferences ->
            preferences.get(booleanKey("upgradeReq" + appVersion(context))) as Boolean? ?: false
        }
        // "appVersionInfo" and both of its version strings are required and throw JSONException if
        // absent, while "messages" is optional.
        3 -> JSONObject(p1 as String).run {
            val e = optJSONArrayOrNull("messages")?.let { array ->
                try {
                    // An empty messages array throws here and is caught, so e becomes null, as it
                    // does when "messages" is missing.
                    array.getJSONObject(0)
                } catch (e: Exception) {
                    null
                }?.let { error ->
                    ApiError.parseError(context, error)
                }
            }
            val i = getJSONObject("appVersionInfo")

            VersionInfo(
                i.getString("recommendedVersion"),
                i.getString("requiredVersion"),
                e
            )
        }
        else -> (p1 as String).let { token ->
            BaseSpecConstants.baseSpec.preferences(context).apply {
                putStringPref(this, "fcmRegId", token)
                putBooleanPref(this, "fcmRegIdAP", false)
            }

            Logger.log("lc.h0", "Fetched FCM token success.", true)
            Unit
        }
    }

    fun handlePanelClick(panel: CardNotificationPanel) {
        when (kind) {
            0 -> startUpgrade(context)
            else -> startUpgrade(context)
        }
    }
}
