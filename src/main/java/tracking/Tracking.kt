package tracking

/** The name app.dialog.DeferredAction gives the analytics logger (kind 15). */
typealias Tracking = analytics.AnalyticsLogger
