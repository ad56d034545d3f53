/*
 * Gives a function class's type constructor its supertypes: function kind ordinal 0 yields one
 * supertype built with the flag false, ordinal 1 one built with true, and any other ordinal none.
 */
package app.functions2

import be.ClassTypeConstructor
import he.StorageManager
import tb.FunctionSupertypes
import tc.ClassDescriptor

class FunctionTypeConstructor(storageManager: StorageManager, classDescriptor: ClassDescriptor) : ClassTypeConstructor(storageManager, classDescriptor) {
    /**
     * The cast throws if the descriptor is not a FunctionClassDescriptor.
     */
    override fun getSupertypes() = (descriptor as FunctionClassDescriptor).let { functionClass ->
        when (functionClass.functionKind.ordinal) {
            0 -> listOf(FunctionSupertypes.createSupertype(functionClass, false))
            1 -> listOf(FunctionSupertypes.createSupertype(functionClass, true))
            else -> emptyList()
        }
    }
}
