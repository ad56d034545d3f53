/*
 * COMPACT and FULL are the same instances as LARGE and SMALL, so comparisons and when branches
 * match either name.
 */
package app.ticket

/**
 * Size of a card notification panel. CardNotificationPanel.setSize shows only the compact row
 * (title) for LARGE and the full card (title, message, buttons) for SMALL; callers name those two
 * states COMPACT and FULL.
 */
enum class PanelSize {
    LARGE,
    SMALL;

    companion object {
        /** Only the compact title row shows. */
        @JvmField
        val COMPACT = LARGE

        /** The whole card shows. */
        @JvmField
        val FULL = SMALL
    }
}
