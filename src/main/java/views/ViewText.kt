package views

import android.view.View
import android.widget.TextView

/** Sets [text] on [view] when it is a TextView (the not-found card's owner area line). */
fun setViewText(view: View?, text: CharSequence?) {
    (view as? TextView)?.text = text
}
