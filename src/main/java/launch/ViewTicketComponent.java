package launch;

/** The activity component's entry point for ViewTicketActivity (Hilt_ViewTicketActivity casts to it; no members to inject). */
public interface ViewTicketComponent {
}
