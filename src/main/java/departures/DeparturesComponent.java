package departures;

/**
 * Marker type for the departures screen's component; Hilt_DeparturesActivity.inject casts the
 * generated component to it.
 */
public interface DeparturesComponent {
}
