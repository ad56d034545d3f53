package compose;

/**
 * Where a foot stage sits in the trip (FromPlaceAction, ToPlaceAction, FromToPlacesAction or
 * PlaceholderAction); the foot row shows the places it carries.
 */
public abstract class ComposeUpdater {
}
