/*
 * Composable content for StatisticsSettingsFragment. Kinds 0 and 1 render StatisticsSettings
 * directly, and any other kind wraps the kind 1 rendering in AppTheme.
 */
package no.calvadex.mobile.activity.fragment

import androidx.compose.runtime.Composable
import components.AppTheme

class StatisticsSettingsContent(
    val fragment: StatisticsSettingsFragment,
    val kind: Int
) {
    @Composable
    fun renderContent() {
        when (kind) {
            0 -> this.fragment.StatisticsSettings()
            1 -> this.fragment.StatisticsSettings()
            else -> AppTheme { StatisticsSettingsContent(this.fragment, 1).renderContent() }
        }
    }
}
