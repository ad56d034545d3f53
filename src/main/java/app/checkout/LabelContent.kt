/*
 * Maps a numeric kind to one of five text styles and draws the given text in that style.
 */
package app.checkout

import androidx.compose.runtime.Composable
import app.util2.BodyText
import app.util2.CaptionText
import app.util2.HeadlineText
import app.util2.LabelText
import app.util2.SubtitleText

class LabelContent(val text: String, val kind: Int) {
    // Each kind renders the text in its own style.
    @Composable
    fun drawLabel() {
        // Several kinds share a style: 1 and 3 give subtitle, 2 and 4 caption, 5 and 7 headline,
        // and 6 gives the same body style as any unlisted value.
        when (kind) {
            0 -> LabelText(text)
            1 -> SubtitleText(text)
            2 -> CaptionText(text)
            3 -> SubtitleText(text)
            4 -> CaptionText(text)
            5 -> HeadlineText(text)
            6 -> BodyText(text)
            7 -> HeadlineText(text)
            else -> BodyText(text)
        }
    }

}
