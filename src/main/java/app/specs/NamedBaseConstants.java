/*
 * Holds its own fully qualified class name as a tag, beside the inherited base spec.
 */
package app.specs;

public abstract class NamedBaseConstants extends BaseSpecConstants {
    public static final String tag;

    static {
        String name = NamedBaseConstants.class.getName();
        tag = name;
    }
}
