package app.util2

/** True for a text that is neither null nor blank. */
val CharSequence?.hasText: Boolean
    get() = !isNullOrBlank()

/** Function form of [hasText]. */
fun CharSequence?.hasText(): Boolean = !isNullOrBlank()
