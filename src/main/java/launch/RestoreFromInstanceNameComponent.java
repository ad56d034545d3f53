package launch;

/** The activity component's entry point for RestoreFromInstanceNameActivity (Hilt_RestoreFromInstanceNameActivity casts to it; no members to inject). */
public interface RestoreFromInstanceNameComponent {
}
