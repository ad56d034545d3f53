package components;

/**
 * Implemented by Hilt views (app.cards2.ComponentLayout): Hilt's GeneratedComponentManager, whose
 * generatedComponent() gives the view component.
 */
public interface FragmentHost extends dagger.hilt.internal.GeneratedComponentManager<Object> {
}
