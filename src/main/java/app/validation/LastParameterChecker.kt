/*
 * Validates a callable's final value parameter. It returns null when the parameter is acceptable,
 * or an error message otherwise.
 */
package app.validation

import app.tree.TreeUtils
import descriptors.CallableDescriptor
import descriptors.ValueParameter
import impl.ValueParameterImpl

internal object LastParameterChecker : (CallableDescriptor) -> String? {
    override fun invoke(descriptor: CallableDescriptor): String? {
        // A callable with no parameters has no last parameter, so it fails the check.
        val lastParameter: ValueParameter? = descriptor.valueParameters.lastOrNull()
        val isValid = lastParameter != null &&
            !TreeUtils.declaresOrInheritsDefaultValue(lastParameter) &&
            (lastParameter as ValueParameterImpl).varargElementType == null
        return if (isValid) null else "last parameter should not have a default value or be a vararg"
    }
}
