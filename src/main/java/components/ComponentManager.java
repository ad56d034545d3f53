package components;

/** The name Hilt_SearchActivity gives Hilt's GeneratedComponentManager (its componentManager()'s type). */
public interface ComponentManager extends dagger.hilt.internal.GeneratedComponentManager<Object> {
}
