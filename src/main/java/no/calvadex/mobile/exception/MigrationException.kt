package no.calvadex.mobile.exception

/**
 * Dedicated class for migration.
 */
class MigrationException(cause: Throwable) : RuntimeException(cause)
