package launch;

/** The activity component's entry point for StickyTicketNotificationProxyActivity (Hilt_StickyTicketNotificationProxyActivity casts to it). */
public interface StickyTicketNotificationProxyComponent {
}
