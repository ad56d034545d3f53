/*
 * Finds a BuiltInsLoader implementation through ServiceLoader, using that interface's own class
 * loader.
 */
package builtins

import java.util.ServiceLoader

object BuiltInsLoaderFactory : () -> BuiltInsLoader {
    /**
     * Each call does a new lookup and takes the first provider found. If none is found, error
     * throws an IllegalStateException.
     */
    override fun invoke(): BuiltInsLoader =
        ServiceLoader.load(
            BuiltInsLoader::class.java,
            BuiltInsLoader::class.java.classLoader,
        ).firstOrNull() ?: error(
            "No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ " +
                "is not stripped from your application and that the Java virtual machine is not running under a security manager",
        )
}
