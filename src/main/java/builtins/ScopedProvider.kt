/*
 * Builds a child name of BuiltInNames.PACKAGE_NAME from the owner's names.
 */
package builtins

class ScopedProvider(
    private val owner: BuiltInType,
    private val kind: Int,
) : () -> Any? {
    /**
     * Kind 0 uses typeName. Any other kind uses arrayTypeName.
     */
    override fun invoke() = when (kind) {
        0 -> BuiltInNames.PACKAGE_NAME.child(owner.typeName)
        else -> BuiltInNames.PACKAGE_NAME.child(owner.arrayTypeName)
    }
}
