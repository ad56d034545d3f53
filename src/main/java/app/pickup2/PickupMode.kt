package app.pickup2

/** Why LocationMerger.merge downloads tickets into the ticket tables. */
enum class PickupMode {
    /** Tickets moved to this installation by a restore (v2/reconstruct). */
    RESTORE
}
