/*
 * A reflective function reference to `ValueParameter.declaresDefaultValue`, with its name, JVM
 * signature and owner class given for reflection.
 */
package app.tree

import descriptorimpl.ValueParameterImpl
import descriptors.ValueParameter
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object DeclaresDefaultValueReference : FunctionReference(1), (ValueParameter) -> Boolean {
    override val name: String
        get() = "declaresDefaultValue"

    override fun getSignature(): String = "declaresDefaultValue()Z"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(ValueParameter::class.java)

    override fun invoke(p1: ValueParameter): Boolean {
        // The cast throws ClassCastException for any `ValueParameter` that is not a
        // `ValueParameterImpl`.
        return (p1 as ValueParameterImpl).declaresDefaultValue()
    }
}
