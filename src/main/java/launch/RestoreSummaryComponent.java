package launch;

/** The activity component's entry point for RestoreSummaryActivity (Hilt_RestoreSummaryActivity casts to it; no members to inject). */
public interface RestoreSummaryComponent {
}
