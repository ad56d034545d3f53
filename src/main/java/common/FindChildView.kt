package common

import android.view.View
import androidx.viewbinding.ViewBindings

/** View binding's child look-up (androidx.viewbinding.ViewBindings.findChildViewById). */
fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)
