package app.notifications

/** The settings rows' click listener as the label updater names it: 0 payment cards, else tickets. */
typealias NotificationSetupClickListener = NotificationSettingsClickListener
