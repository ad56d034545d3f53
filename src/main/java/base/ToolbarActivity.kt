package base

/** A screen activity with the app's toolbar: the single-fragment host the ticket screen runs in. */
typealias ToolbarActivity = no.calvadex.mobile.activity.SingleFragmentActivity<*>
