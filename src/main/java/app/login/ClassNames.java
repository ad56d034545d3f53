/*
 * Exposes this class's fully qualified name, computed once when the class loads.
 */
package app.login;

public abstract class ClassNames {
   public static final String className = ClassNames.class.getName();
}
