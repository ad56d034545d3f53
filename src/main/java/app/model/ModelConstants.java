/*
 * Supplies the fully qualified ButtonActionItem class name, which that interface uses as its
 * bundle key.
 */
package app.model;

public final class ModelConstants {
    public static final ModelConstants INSTANCE = new ModelConstants();
    public static final String className = ButtonActionItem.class.getName();
}
