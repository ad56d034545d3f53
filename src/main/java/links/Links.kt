package links

import android.view.View

/** This text as one link that runs [onClick] (ui.linkify; the text view needs LinkMovementMethod). */
@JvmName("linkifyText")
fun String.linkify(onClick: (View) -> Unit): CharSequence = ui.linkify(this, onClick)

/** [text] as one link that runs [onClick] (ui.linkify). */
fun linkify(text: String, onClick: (View) -> Unit): CharSequence = ui.linkify(text, onClick)
