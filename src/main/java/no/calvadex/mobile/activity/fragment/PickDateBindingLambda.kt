/*
 * Builds the pick-date view binding from its root view by looking up every required child by ID.
 * The first lookup that returns null throws NullPointerException naming the missing resource. The
 * two panels are looked up inside the included date widget and wrapped in a QrCodeDialogBinding.
 * That binding is then passed with the confirm button and both text views into the returned
 * PickDateFragmentBinding.
 */
package no.calvadex.mobile.activity.fragment

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.ui.binding.ActionPanelBinding as PickDateFragmentBinding
import app.ui.binding.QrCodeDialogBinding
import no.fylkestrafikk.tromsbillett.R
import no.calvadex.mobile.view.module.ElementButton

object PickDateBindingLambda : (View) -> PickDateFragmentBinding {
  override fun invoke(p1: View): PickDateFragmentBinding {
    val confirmBtn: Button? = p1.findViewById(R.id.confirmBtn)
    if (confirmBtn == null) {
      throw NullPointerException("Missing required view with ID: " + p1.getResources()
      .getResourceName(R.id.confirmBtn))
    }
    
    // The included widget is the search scope for date_pnl and time_pnl below, so those two are
    // looked up in it rather than in p1.
    val findViewById = p1.findViewById<View>(R.id.date_widget_inc)
    if (findViewById == null) {
      throw NullPointerException("Missing required view with ID: " + p1.getResources()
      .getResourceName(R.id.date_widget_inc))
    }
    val datePnl: ElementButton? = findViewById.findViewById(R.id.date_pnl)
    if (datePnl == null) {
      throw NullPointerException("Missing required view with ID: " + findViewById.getResources()
      .getResourceName(R.id.date_pnl))
    }
    
    val timePnl: ElementButton? = findViewById.findViewById(R.id.time_pnl)
    if (timePnl == null) {
      throw NullPointerException("Missing required view with ID: " + findViewById.getResources()
      .getResourceName(R.id.time_pnl))
    } else {
      // The included widget's root must be a LinearLayout, or this cast throws ClassCastException.
      val calendar: QrCodeDialogBinding = QrCodeDialogBinding(findViewById as LinearLayout, datePnl, timePnl)
      val extraInfoTxt: TextView? = p1.findViewById(R.id.extraInfoTxt)
      if (extraInfoTxt == null) {
        throw NullPointerException("Missing required view with ID: " + p1.getResources()
        .getResourceName(R.id.extraInfoTxt))
      }
      
      val infoTxt: TextView? = p1.findViewById(R.id.infoTxt)
      if (infoTxt == null) {
        throw NullPointerException("Missing required view with ID: " + p1.getResources()
        .getResourceName(R.id.infoTxt))
      } else {
        // layout_root must be present for a binding to be returned, although it is not passed into
        // the binding.
        val layoutRoot: LinearLayout? = p1.findViewById(R.id.layout_root)
        if (layoutRoot == null) {
          throw NullPointerException("Missing required view with ID: " + p1.getResources()
          .getResourceName(R.id.layout_root))
        } else {
          // p1 must be a ScrollView, or this cast throws ClassCastException.
          val root = p1 as ScrollView

          return PickDateFragmentBinding(confirmBtn, calendar, extraInfoTxt, infoTxt)
        }
      }
    }
  }
}
