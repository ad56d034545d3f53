/*
 * When invoked, reads the transport type from the view's TransportType styled attributes.
 */
package app.transport

import android.content.Context
import android.util.AttributeSet
import no.fylkestrafikk.tromsbillett.R.styleable as Styleable
import no.calvadex.mobile.reise.model.entur.TransportationType

class TransportTypeFromAttrs(
    val context: Context,
    val attrs: AttributeSet?,
) : Function0<TransportationType> {
    override fun invoke(): TransportationType {
        val a = context.obtainStyledAttributes(
            attrs,
            Styleable.TransportType,
        )
        try {
            val typeId: Int = a.getInt(
                0,
                0,
            )
            // An unset attribute reads as 0, and any id that fromInt cannot map falls back to BUS.
            return TransportationType.fromInt(typeId) ?: TransportationType.BUS
        } finally {
            // Recycling in finally frees the TypedArray even if reading or mapping throws.
            a.recycle()
        }
    }
}
