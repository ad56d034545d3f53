package core

/** A value made on first use by [initializer] (the saved-cards controller's view lookups). */
class ContextLazy(initializer: () -> Any?) : Lazy<Any?> by lazy(initializer)
