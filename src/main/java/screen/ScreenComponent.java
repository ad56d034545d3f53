package screen;

/**
 * Marks the app's screen fragments (BaseScreenFragment and its subclasses).
 */
public interface ScreenComponent {
}
