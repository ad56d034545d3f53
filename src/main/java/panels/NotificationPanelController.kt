package panels

/** The settings screen's notification rows controller, as the dispatch hub's case 25 names it. */
typealias NotificationPanelController = app.notifications.NotificationSettingsPresenter
