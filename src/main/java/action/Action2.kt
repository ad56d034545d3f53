package action

/** A deferred step with no arguments (what the launcher runs once migrated tickets are handled). */
typealias Action2 = () -> Unit
