/*
 * Compose building blocks for settings pages. The theme applies the shared AppShapes, the body
 * text defers to common.BodyText, and the link text hands its URL to whatever app handles
 * ACTION_VIEW.
 */
package components

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import no.fylkestrafikk.tromsbillett.R

/** The app's Compose theme around [content]. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Only the shapes are overridden; colours and typography keep Material3's defaults.
    MaterialTheme(shapes = common.AppShapes, content = content)
}

/** Body text of a settings page (the common body text style). */
@Composable
fun BodyText(text: String) {
    common.BodyText(text)
}

/** Underlined [text] that opens [link] in the browser when tapped. */
@Composable
fun LinkText(text: String, link: String) {
    // The context is read during composition because the click lambda runs outside it and cannot
    // read LocalContext itself.
    val context = LocalContext.current
    Text(
        text = text,
        color = colorResource(id = R.color.secondary_flat),
        fontSize = 16.sp,
        textDecoration = TextDecoration.Underline,
        modifier = Modifier.clickable {
            // The link string is parsed into a Uri only when tapped, and the intent goes out
            // through the composition's context.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        },
    )
}
