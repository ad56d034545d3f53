/*
 * Thin Compose wrappers that draw a string in one fixed typography role each. The roles are read
 * from the MaterialTheme around the call, so changing the theme restyles them all at once.
 */
package app.util2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// The app's Compose text styles (LabelContent's kinds), each the Material 3 style of its name.

@Composable fun LabelText(text: String) = Text(text = text, style = MaterialTheme.typography.labelLarge)

@Composable fun SubtitleText(text: String) = Text(text = text, style = MaterialTheme.typography.titleSmall)

@Composable fun CaptionText(text: String) = Text(text = text, style = MaterialTheme.typography.bodySmall)

@Composable fun HeadlineText(text: String) = Text(text = text, style = MaterialTheme.typography.headlineSmall)

/**
 * Only BodyText takes a Modifier. It defaults to the empty Modifier, so the layout is unchanged
 * unless the caller passes one.
 */
@Composable
fun BodyText(text: String, modifier: Modifier = Modifier) = Text(text = text, modifier = modifier, style = MaterialTheme.typography.bodyLarge)
