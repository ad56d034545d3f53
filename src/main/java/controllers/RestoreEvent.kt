package controllers

/** What the restore screen records about a restore (RestoreController.trackEvent). */
enum class RestoreEvent { MESSAGE_RECEIVED }
