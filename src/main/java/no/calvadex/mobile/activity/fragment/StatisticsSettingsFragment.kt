/*
 * Shows the statistics consent screen with Compose: onCreateView returns a ComposeView that
 * renders StatisticsSettings. The composable shows an explanation, a switch tied to the stored
 * statistics flag, and a privacy policy link whose address depends on the default locale. Toggling
 * the switch writes the preference first and then updates the local state that drives the switch.
 */
package no.calvadex.mobile.activity.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import components.AppTheme
import components.BodyText
import components.LinkText

import java.util.Locale

import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.controller.fragment.FragmentControllerBase
import preferences.StatisticsPreferences
import app.util.LocaleUtils
import widgets.SettingsSwitch

class StatisticsSettingsFragment : FragmentControllerBase() {

    /**
     * Wraps the screen in AppTheme; onCreateView renders StatisticsSettings without that wrapper.
     */
    @Preview
    @Composable
    fun PreviewStatisticsSettings() {
        AppTheme {
            StatisticsSettings()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val context = requireContext()
        val composeView = ComposeView(context).apply {
            setContent {
                StatisticsSettings()
            }
        }
        return composeView
    }

    @Composable
    fun StatisticsSettings() {
        val context = LocalContext.current
        // The preference is read only on first composition. After a recreation the saved state is
        // restored instead of reading the preference again.
        var statisticsAllowed: Boolean by rememberSaveable {
            mutableStateOf(
                StatisticsPreferences.isStatisticsAllowed(context)
            )
        }
        // The preference is written before the state, so the stored flag and the switch stay in
        // step.
        val onStatisticsAllowedChange: (Boolean) -> Unit = { allowed ->
            StatisticsPreferences.setStatisticsAllowed(context, allowed)
            statisticsAllowed = allowed
        }

        Column(modifier = Modifier.padding(16.dp)) {
            BodyText(
                stringResource(R.string.collect_statistics_info, stringResource(R.string.app_name))
            )

            Spacer(modifier = Modifier.height(16.dp))

            SettingsSwitch(
                "AllowSendingStatistics",
                stringResource(R.string.allow_statistics, stringResource(R.string.app_owner)),
                checked = statisticsAllowed,
                onCheckedChange = { onStatisticsAllowedChange(!statisticsAllowed) }
            )

            Spacer(modifier = Modifier.height(16.dp))

            val privacyPolicyText = stringResource(R.string.privacy_policy_link)
            // The locale is read on each composition. Scandinavian locales get one link address
            // and all others get the second.
            val locale = Locale.getDefault()
            val privacyPolicyLink =
                if (LocaleUtils.isScandinavianLocale(locale)) "https://transit.example/meny/personvern"
                else "https://transit.example/menu/privacy"

            LinkText(privacyPolicyText, privacyPolicyLink)
        }
    }

    companion object
}
