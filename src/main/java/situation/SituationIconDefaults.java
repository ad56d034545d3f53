/*
 * Holds one shared, immutable empty icon list; the private constructor keeps the class from being
 * instantiated.
 */
package situation;

import java.util.Collections;
import java.util.List;

/** The default icons of a line badge's situation indicator (none). */
public final class SituationIconDefaults {
    public static final List DEFAULTS = Collections.emptyList();

    private SituationIconDefaults() {
    }
}
