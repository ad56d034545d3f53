package planner

/** The route card tab a journey search was entered on. */
typealias SelectedTab = app.provider.RouteTab
