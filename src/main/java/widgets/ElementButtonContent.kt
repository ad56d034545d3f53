package widgets

import android.view.ViewGroup
import no.calvadex.mobile.view.module.ElementButton

/** An ElementButton's inner row (its content view, the binding's container). */
class ElementButtonContent(val container: ViewGroup)

/** The row's parts as the confirm-purchase screen reads them (imported there by name). */
val ElementButton.binding: ElementButtonContent get() = ElementButtonContent(getChildAt(0) as? ViewGroup ?: this)
