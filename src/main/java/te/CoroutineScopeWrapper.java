package te;

/**
 * A kotlinx.coroutines CoroutineScope the app holds on to (a scope of its own making, such as
 * common.CoroutineScopeImpl) to launch work in.
 */
public interface CoroutineScopeWrapper extends kotlinx.coroutines.CoroutineScope {
}
