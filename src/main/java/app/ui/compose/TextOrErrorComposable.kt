/*
 * Replays one of two composables chosen by which constructor built the object. The text
 * constructor sets version 0 and renders ComposableText.textError. The host constructor sets
 * version 1 and renders ErrorLayouts.cardAction. Two untyped fields hold values of different types
 * depending on the version, and render casts them back according to the stored version.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.viewmodel.PurchaseScreenHost
import kotlin.jvm.internal.Lambda
import layouts.ErrorLayouts
import text.ComposableText

/** Recomposes an error text ([version] 0) or a card action for a [PurchaseScreenHost]. */
class TextOrErrorComposable : Lambda<Unit>, (Composer, Int) -> Unit {
    /**
     * Set only by the constructors, as 0 or 1. render relies on it to know what subject and extra
     * hold.
     */
    val version: Int
    /**
     * Holds the text String for version 0 or the PurchaseScreenHost for version 1. extra likewise
     * holds the Modifier for version 0 or the click callback for version 1.
     */
    val subject: Any?
    val extra: Any?
    val isOrg: Boolean
    val changed: Int
    val defaults: Int

    /**
     * This builds the version 0 shape. The modifier is stored in extra so that one field set can
     * serve both shapes.
     */
    constructor(text: String?, modifier: Modifier?, isOrg: Boolean, changed: Int, defaults: Int) : super(2) {
        this.version = 0
        this.subject = text
        this.extra = modifier
        this.isOrg = isOrg
        this.changed = changed
        this.defaults = defaults
    }

    fun render(composer: Composer, changed: Int) {
        val version = this.version
        val changed1 = this.changed
        val extra = this.extra
        val subject = this.subject
        when (version) {
            // The casts are nullable, so a null subject or extra passes through. A value of the
            // wrong type would throw ClassCastException, which the constructor pairing prevents.
            0 -> ComposableText.textError(subject as String?, extra as Modifier?, isOrg, composer, updateChangedFlags(changed1 or 1), defaults)
            else -> {
                @Suppress("UNCHECKED_CAST")
                ErrorLayouts.cardAction(subject as PurchaseScreenHost?, isOrg, extra as (() -> Unit)?, composer, updateChangedFlags(changed1 or 1), defaults)
            }
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (version) {
            0 -> render(composer, changed)
            else -> render(composer, changed)
        }
    }

    /**
     * This builds the version 1 shape. onClick is stored in extra, and render later casts it back
     * to a nullable no-argument function.
     */
    constructor(host: PurchaseScreenHost?, isOrg: Boolean, onClick: (() -> Unit)?, changed: Int, defaults: Int) : super(2) {
        this.version = 1
        this.subject = host
        this.isOrg = isOrg
        this.extra = onClick
        this.changed = changed
        this.defaults = defaults
    }
}
