/*
 * Lays out the migration-done card: a rounded white box that holds an icon-and-message block and
 * an options block, 64 dp apart. The caller owns the two MutableState flags. This composable reads
 * them to hide each option and to key the LaunchedEffect. The options themselves come from the
 * overload MigrationDoneContent(context, fragment, index). Buttons act through FragmentAction
 * objects bound to the fragment, so the fragment handles the clicks.
 */
package app.migration

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.countdown.RowPlacement
import app.dialog.FragmentAction
import app.products.model.IconType
import common.BodyText
import common.shape
import kotlinx.coroutines.CoroutineScope
import no.calvadex.mobile.feature.migrationDoneInfo.MigrationDoneInfoFragment
import no.fylkestrafikk.tromsbillett.R

/**
 * app.migration.MigrationDoneScreen kind 0 (raw Compose-compiler output, MigrationDoneScreen.set-aside.txt) read
 * back as Compose source: the "migration done" card with its icon and message, the two options
 * (each shown while its state is false) and "not now"; once both states are true it goes on to the
 * main screen.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun MigrationDoneContent(
    firstState: MutableState<Boolean>,
    context: Context,
    fragment: MigrationDoneInfoFragment,
    secondState: MutableState<Boolean>,
) {
    // Padding is applied before fillMaxSize and background, so the white rounded area is inset 16
    // dp from the screen edges.
    Box(
        Modifier.padding(16.dp).fillMaxSize()
            .background(colorResource(R.color.background_white), RowPlacement.SINGLE.shape)
    ) {
        // A second 16 dp padding insets the content inside the card.
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(64.dp)) {
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The icon is looked up by id among the IconType values. If no entry matches, the
                // image is left out instead of failing.
                val icon = IconType.values().firstOrNull { it.id == 190 }?.iconRes
                if (icon != null) {
                    Image(painterResource(icon), null, Modifier.size(96.dp))
                }
                BodyText(stringResource(R.string.migration_done_message))
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // AnimatedVisibility animates the option out when its flag turns true, rather than
                // removing it abruptly.
                AnimatedVisibility(!firstState.value) {
                    // The index argument picks which option the overload builds; run then calls
                    // its content composable here.
                    MigrationDoneContent(context, fragment, 0).run { content() }
                }
                AnimatedVisibility(!secondState.value) {
                    MigrationDoneContent(context, fragment, 1).run { content() }
                }
                // The test tag lets UI tests find this button.
                TextButton(FragmentAction(fragment, 2), Modifier.testTag("notNowButton")) {
                    Text(stringResource(R.string.not_now))
                }
            }
            // Keyed on both flag values, so the effect is cancelled and relaunched each time
            // either flag flips. The action is given the live state objects so it can recheck
            // them. The cast matches LaunchedEffect's suspend CoroutineScope block parameter.
            LaunchedEffect(
                firstState.value,
                secondState.value,
                ContinueToMainAction(fragment, firstState, secondState, null) as suspend CoroutineScope.() -> Unit,
            )
        }
    }
}
