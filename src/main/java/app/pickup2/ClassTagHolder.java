/*
 * Holds the class's fully qualified name as a tag, set once in a static block.
 */
package app.pickup2;

public abstract class ClassTagHolder {
    public static final String tag;

    static {
        String name = ClassTagHolder.class.getName();
        tag = name;
    }
}
