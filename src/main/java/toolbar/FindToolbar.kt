package toolbar

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import no.fylkestrafikk.tromsbillett.R

/** The screen's toolbar (the `toolbar` view of the activity layouts). */
fun Activity.findToolbar(): Toolbar = findViewById<Toolbar>(R.id.toolbar)!!
