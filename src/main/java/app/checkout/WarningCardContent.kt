/*
 * Draws a warning card: an orange-tinted warning icon beside a column that holds a title above a
 * message, all on the secondary background colour. The caller's modifier comes first in the row's
 * chain, before the full-width sizing and the background. As a result, padding passed in sits
 * outside the coloured area.
 */
package app.checkout

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.util2.BodyText
import app.util2.TitleText
import app.util2.colorOf
import no.fylkestrafikk.tromsbillett.R

/**
 * Show warning in card layout.
 *
 * @param modifier Set on the row inside the card.
 * @param title Displayed warning title.
 * @param message Displayed warning message.
 */
@Composable
fun WarningCardContent(
    modifier: Modifier,
    title: String,
    message: String
) {
    Card {
        // Vertical centring keeps the icon level with the middle of the text column, however many
        // lines the message takes.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(colorOf(R.color.background_secondary)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is padded on its start, top and bottom but not its end. Its gap to the text
            // comes from the column and text padding.
            Image(
                painter = painterResource(id = R.drawable.baseline_warning_amber_24),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(colorOf(R.color.orange))
            )
            // This 8 dp adds to each text's own 8 dp, giving 16 dp beside the icon, at the row's
            // end, above the title and below the message. That matches the icon's 16 dp.
            Column(
                modifier = Modifier
                    .padding(8.dp)
            ) {
                // The title has no bottom padding and the message no top padding, so the two lines
                // sit directly against each other.
                TitleText(
                    title,
                    Modifier.padding(
                        top = 8.dp,
                        start = 8.dp,
                        end = 8.dp
                    )
                )
                BodyText(
                    message,
                    Modifier.padding(
                        start = 8.dp,
                        end = 8.dp,
                        bottom = 8.dp
                    )
                )
            }
        }
    }
}
