package navigation

/** The main screen's tabs (see app.home.ui.HomeTab). */
typealias HomeTab = app.home.ui.HomeTab
