package messages

/** The ticket screen's name for update.OnUpdateAction. */
typealias AfterRefreshAction = update.OnUpdateAction
