package no.calvadex.mobile.activity

/** The activity base under the name some screens import; it is [app.launch.AbstractActivity]. */
typealias AbstractActivity = app.launch.AbstractActivity
