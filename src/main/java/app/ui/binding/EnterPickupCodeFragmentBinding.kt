package app.ui.binding

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import no.calvadex.mobile.view.module.ElementButton
import no.calvadex.mobile.view.module.FormattedTextInput

/** View binding of enter_pickup_code_fragment (the views its binder looks up). */
class EnterPickupCodeFragmentBinding(
    @JvmField val callCsLinkText: TextView,
    @JvmField val downloadFromPreviousAppButton: ElementButton,
    @JvmField val hiddenFocusView: LinearLayout,
    @JvmField val nextButton: Button,
    @JvmField val pickupCodeInput: FormattedTextInput
)
