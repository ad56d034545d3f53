package callbacks;

import kotlin.jvm.functions.Function2;

/** A two-argument callback (the expandable stage row's expand/collapse: bound stage, toggled copy). */
public interface ComposableLambda extends Function2<Object, Object, Object> {
}
