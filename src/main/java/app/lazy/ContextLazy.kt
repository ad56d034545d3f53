package app.lazy

/** A value made on first use by [initializer] (e.g. a system service looked up from a context). */
class ContextLazy(initializer: () -> Any?) : Lazy<Any?> by lazy(initializer)
