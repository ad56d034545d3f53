package errorview

import android.view.View

/** The action button of an error in the status view: its text and what a tap does. */
class OkButtonAction(val text: CharSequence, val listener: View.OnClickListener)
