/*
 * Exposes this class's fully qualified name as a static string constant.
 */
package ticket;

public abstract class LogTag {
    
    public static final String className = LogTag.class.getName();
}
