package app.validation

import descriptors.CallableDescriptor

/** Check that accepts every function and reports no problem. */
internal object NullReceiverFilter : (CallableDescriptor) -> String? {
    /**
     * A null result is the no-problem answer, the same convention LastParameterChecker follows.
     */
    override fun invoke(descriptor: CallableDescriptor): String? = null
}
