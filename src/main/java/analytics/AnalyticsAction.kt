package analytics

/** What the sticky ticket notification's tap led to (logged by tracking.AnalyticsLogger.logAction). */
enum class AnalyticsAction { VIEW, RENEW, SETTINGS }
