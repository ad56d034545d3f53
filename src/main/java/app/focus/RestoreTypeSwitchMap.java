package app.focus;

/**
 * Has no members; it is only a named abstract type.
 */
public abstract class RestoreTypeSwitchMap {
}
