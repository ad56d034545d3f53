package app.launch;

/**
 * Hilt entry-point interface of PaymentNotificationSettingsActivity; the generated component (app/di)
 * implements it (through NotificationSettingsComponent).
 */
public interface PaymentNotificationSettingsActivityComponent {
}
