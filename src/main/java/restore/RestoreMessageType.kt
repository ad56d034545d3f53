package restore

/** The kinds of restore message, by their what code 0..3. */
enum class RestoreMessageType { STATUS_UPDATE, RESTORE_DONE, LOST_NETWORK, EXCEPTION }
