/*
 * Acts as a callable reference to ResourceLoader.loadResource on the bound receiver. invoke casts
 * the argument to String and the receiver to ResourceLoader, then returns the loaded InputStream.
 */
package app.resource

import callbacks.Callback
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer

class ResourceLoaderFunction(arity: Int, receiver: Any?) : FunctionReference(arity, receiver), Callback {
    override val name = "loadResource"

    override fun getOwner(): KDeclarationContainer = ResourceLoader::class

    override fun getSignature(): String = "loadResource(Ljava/lang/String;)Ljava/io/InputStream;"

    override fun invoke(p1: Any?): Any? {
        val path = p1 as String
        return (receiver as ResourceLoader).loadResource(path)
    }
}
