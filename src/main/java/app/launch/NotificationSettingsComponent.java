package app.launch;

/**
 * Hilt entry-point interface of one injected class; the generated component (app/di) implements it.
 * It also stands for the two notification settings activities' entry points.
 */
public interface NotificationSettingsComponent extends launch.TicketNotificationSettingsComponent, PaymentNotificationSettingsActivityComponent {
}
