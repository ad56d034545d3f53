/*
 * Maps screen identifiers to launch intents and gives every fragment one extension to start such a
 * screen with optional extras.
 */
package no.calvadex.mobile.activity.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import no.calvadex.mobile.activity.MainActivity

/** The screens a fragment opens through [navigateTo]. */
enum class ActivityId {
    /** The main screen with the buy screen opened. */
    RUTER_PURCHASE_TICKETS;

    fun createIntent(context: Context): Intent = when (this) {
        // true asks MainActivity.createIntent for the variant with the buy screen open; a new
        // constant must add its own branch, because this when has no else.
        RUTER_PURCHASE_TICKETS -> MainActivity.createIntent(context, true)
    }
}

/** Starts the screen [target], with [extras] added when given; nothing when detached. */
fun Fragment.navigateTo(extras: Bundle?, target: ActivityId) {
    // A fragment with no context, such as one already detached, returns here and starts nothing.
    val context = context ?: return
    val intent = target.createIntent(context)
    // Extras are merged after the intent is built, so a key they share with the intent's own
    // extras replaces it.
    if (extras != null) {
        intent.putExtras(extras)
    }
    startActivity(intent)
}
