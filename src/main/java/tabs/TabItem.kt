package tabs

import android.view.View

/** One page of a tabbed pager: its view and the tab's title. */
class TabItem(val view: View, val title: CharSequence)
