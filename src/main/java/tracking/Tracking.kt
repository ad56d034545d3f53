package tracking

/** The name app.dialog.DeferredAction gives the analytics logger (kind 15) (p2, session 13). */
typealias Tracking = analytics.AnalyticsLogger
