package launch;

/**
 * Hilt entry-point interface of TicketNotificationSettingsActivity; the generated component (app/di)
 * implements it (through app.launch.NotificationSettingsComponent).
 */
public interface TicketNotificationSettingsComponent {
}
