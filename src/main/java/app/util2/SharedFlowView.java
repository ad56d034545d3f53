/*
 * Declares no members of its own, so any implementation is simply a Flow under another type name.
 */
package app.util2;

public interface SharedFlowView extends kotlinx.coroutines.flow.Flow {
}
