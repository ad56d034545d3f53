package ec;

/**
 * The shape of a two-argument suspend body (a SuspendLambda of arity 2): invoke(receiver or value,
 * continuation). Kotlin's own Function2; the body classes that name it implement it.
 */
public interface ComposableLambda extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
