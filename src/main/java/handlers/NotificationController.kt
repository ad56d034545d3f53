package handlers

/**
 * The settings screen's third controller, built with (dataStoreManager, fragment, dialogController,
 * offlineSnackbarController, traceId): that is PasswordSettingsSection's constructor, the only code
 * that drives the screen's security rows (change password, fare limit, biometric lock).
 */
typealias NotificationController = app.notifications.PasswordSettingsSection
