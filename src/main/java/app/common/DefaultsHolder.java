package app.common;

/**
 * Exposes the shared Defaults instance as a constant to every implementer.
 */
public interface DefaultsHolder {

    Defaults defaults = Defaults.INSTANCE;
}
