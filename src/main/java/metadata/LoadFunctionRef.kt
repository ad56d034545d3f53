/*
 * Two-argument function reference to MemberDeserializer.loadFunction. invoke casts its first
 * argument to the deserializer and its second to a FunctionProto, then returns the loaded
 * descriptor; either cast throws on another type. name, getOwner and getSignature describe that
 * reference.
 */
package metadata

import deserialization.MemberDeserializer
import functions.ComposableLambda
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.e0_2
import kotlin.reflect.KDeclarationContainer
import proto.FunctionProto

object LoadFunctionRef : FunctionReference(2), ComposableLambda {
    override val name: String
        get() = "loadFunction"

    override fun getOwner(): KDeclarationContainer = e0_2.a.b(MemberDeserializer::class.java)

    override fun getSignature(): String =
        "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"

    override fun invoke(deserializer: Any?, function: Any?): Any? {
        return (deserializer as MemberDeserializer).loadFunction(function as FunctionProto)
    }
}
