/*
 * Composable entry chosen by kind: kind 0 renders the fragment's preview, and any other kind
 * renders StatisticsSettings.
 */
package no.calvadex.mobile.activity.fragment

import androidx.compose.runtime.Composable

class StatisticsSettingsPreviewContent(
    val fragment: StatisticsSettingsFragment,
    val kind: Int
) {
    @Composable
    fun renderPreview() {
        when (kind) {
            0 -> this.fragment.PreviewStatisticsSettings()
            else -> this.fragment.StatisticsSettings()
        }
    }
}
