/*
 * The companion names are the same instance as HIDE, so == and when branches treat all four names
 * alike.
 */
package app.ticket

/**
 * The check mark of a selectable row: checked, unchecked, or no mark at all (HIDE; other callers
 * name that third state HIDDEN, NONE or DISABLED).
 */
enum class CheckedState {
    CHECKED,
    UNCHECKED,
    HIDE;

    companion object {
        @JvmField
        val HIDDEN = HIDE

        @JvmField
        val NONE = HIDE

        @JvmField
        val DISABLED = HIDE
    }
}
