/*
 * Updates the upgrade note store from server upgrade info. The offered version in query sets or
 * clears the upgrade title. The place code and the minimum version in label decide whether an
 * upgrade is marked as required or a stored requirement is removed. Versions are dotted strings
 * that isNewer compares part by part.
 */
package app.login

import android.content.Context
import app.upgrade.AppStatusHolder
import app.upgrade.UpgradeRequestResetter
import app.upgrade.UpgradeTitleClearer
import app.upgrade.UpgradeTitleWriter
import app.ticket2.PlaceSearchParams
import app.util.AppGlobals
import no.calvadex.mobile.restful.TraceId
import versioning.versionCode
import versioning.versionName
import versioning.versionNumberAt
import kotlin.math.max

suspend fun upgradeNoteCheck(state: AppStatusHolder, context: Context, upgradeInfo: PlaceSearchParams, traceId: TraceId) {
    val dataStore = state.upgradeNoteStore

    val existingVersionParts: List<String> = versionName(context).split("\\.".toRegex())
    val newVersionParts: List<String> = upgradeInfo.query.split("\\.".toRegex())

    // The title is kept only when the offered version is strictly above the installed one, and an
    // equal or older offer clears it.
    if (isNewer(existingVersionParts, newVersionParts)) {
        dataStore.preferencesStore4.edit(UpgradeTitleWriter(dataStore, upgradeInfo.query))
    } else {
        dataStore.preferencesStore4.edit(UpgradeTitleClearer(dataStore))
    }
    // A null place or any other code falls through to the minimum-version check, while
    // VERSION_NOT_SUPPORTED marks the upgrade as required directly.
    if (upgradeInfo.place?.code == "VERSION_NOT_SUPPORTED") {
        dataStore.setUpgradeRequired(context, upgradeInfo.place, traceId)
    } else {
        val minimumVersionParts: List<String> = upgradeInfo.label.split("\\.".toRegex())
        val currentVersionParts: List<String> = versionName(context).split("\\.".toRegex())
        // the installed version is still below the minimum
        if (isNewer(currentVersionParts, minimumVersionParts)) {
            return
        } else {
            val versionCode = versionCode(context)
            // Once the installed version has reached the minimum, any stored requirement is reset
            // for the current versionCode.
            if (dataStore.isUpgradeRequired(context)) {
                AppGlobals.LOGGER.logInfo("UpgradeNoteDataStore", "Removing upgrade required for version code $versionCode", traceId = traceId)
                dataStore.preferencesStore4.edit(UpgradeRequestResetter(versionCode))
            }
        }
    }
}

/**
 * Returns true only if newVersionParts is greater. Positions are compared from the left through
 * versionNumberAt, which is also called for indices past the end of the shorter list, and the
 * first unequal position decides. Fully equal versions give false.
 */
private fun isNewer(existingVersionParts: List<String>, newVersionParts: List<String>): Boolean {
    val maxLength = max(existingVersionParts.size, newVersionParts.size)
    for (index in 0..<maxLength) {
        val current = versionNumberAt(index, existingVersionParts)
        val new = versionNumberAt(index, newVersionParts)
        if (current > new) {
            return false
        }
        if (new > current) {
            return true
        }
    }

    return false
}
