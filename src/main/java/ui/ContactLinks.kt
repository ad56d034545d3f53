/*
 * Builds clickable text and the customer-service dial action used as its click handler.
 * onContactTroubleshooting strips the spaces from the formatted number before building the tel:
 * URI, and only opens the dialler.
 */
package ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import no.fylkestrafikk.tromsbillett.R

/** [text] as one link that runs [onClick] (the text view needs LinkMovementMethod). */
fun linkify(text: String, onClick: (View) -> Unit): CharSequence =
    SpannableString(text).apply {
        // The span covers the whole text, from 0 to length. EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either end out of the link.
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick(widget)
        }, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

/** Opens the dialler with customer service's number filled in (the user places the call). */
fun onContactTroubleshooting(context: Context): (View) -> Unit = {
    val number = context.getString(R.string.owner_phone_number_pretty_format).replace(" ", "")
    context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
}
