package launch;

/** The activity component's entry point for RestoreFromPhoneNumberActivity (Hilt_RestoreFromPhoneNumberActivity casts to it; no members to inject). */
public interface RestoreFromPhoneNumberComponent {
}
