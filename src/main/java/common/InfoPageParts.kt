/*
 * Shared Compose look for the info pages: a primary text colour, the app's rounded shapes, and row
 * helpers that turn a RowPlacement into a background shape and a divider flag. The text
 * composables all draw plain Material3 Text at fixed sizes, so a page built from them keeps one
 * type scale, and ValueText switches colour with its row's enabled state.
 */
package common

import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.countdown.RowPlacement
import app.phone.PhoneNumber
import no.fylkestrafikk.tromsbillett.R

// The Compose pieces and small names that InfoPageUiKt.kt uses without imports.

/** Text colour of primary text on a light background. */
val PrimaryTextColor = Color(0xDE000000)

/** The app's Compose shapes. */
val AppShapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(8.dp),
    large = RoundedCornerShape(16.dp),
)

/** A row's background shape: rounded on the outer edges of its group. */
val RowPlacement.shape: Shape
    get() = when (this) {
        // A group's first row rounds only its top corners and its last row only its bottom
        // corners, so stacked rows read as one 8dp card. Middle rows stay square, and a lone row
        // rounds all four corners.
        RowPlacement.TOP -> RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
        RowPlacement.CENTER -> RectangleShape
        RowPlacement.BOTTOM -> RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp)
        RowPlacement.SINGLE -> RoundedCornerShape(8.dp)
    }

/** Whether a separator is drawn under the row. */
val RowPlacement.showDivider: Boolean
    get() = separatorVisibility == View.VISIBLE

/**
 * Passes format straight to getFormatted and keeps its nullable result, so callers must handle
 * null.
 */
fun PhoneNumber.format(format: Int): String? = getFormatted(format)

@Composable
fun BodyText(text: String, modifier: Modifier = Modifier, color: Color = PrimaryTextColor) {
    Text(text = text, modifier = modifier, color = color, fontSize = 16.sp)
}

@Composable
fun ValueText(text: String, enabled: Boolean, modifier: Modifier = Modifier) {
    // The colour is chosen during composition: enabled rows get the 0xDE black primary colour and
    // disabled rows the font_disabled resource, so a change of enabled recomposes with the new
    // colour.
    Text(
        text = text,
        modifier = modifier,
        color = if (enabled) PrimaryTextColor else colorResource(id = R.color.font_disabled),
        fontSize = 18.sp,
    )
}

@Composable
fun InfoMessage(title: String, message: String, modifier: Modifier = Modifier) {
    // The caller's modifier is extended, not replaced, so its own padding adds to the 8dp above
    // and below.
    Column(modifier = modifier.padding(vertical = 8.dp)) {
        Text(text = title, fontWeight = FontWeight.Bold, fontSize = 14.sp)
        Text(text = message, fontSize = 14.sp)
    }
}
