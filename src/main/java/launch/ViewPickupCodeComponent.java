package launch;

/** The activity component's entry point for ViewPickupCodeActivity (Hilt_ViewPickupCodeActivity casts to it; no members to inject). */
public interface ViewPickupCodeComponent {
}
