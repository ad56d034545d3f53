package app.toolbar

import app.launch.AbstractActivity
import ui.setupToolbarTitle

/** Makes the layout's toolbar the action bar, titled [title], with Up when [showUp]. */
fun AbstractActivity.setToolbarTitle(title: CharSequence?, showUp: Boolean) = setupToolbarTitle(this, title, showUp)
