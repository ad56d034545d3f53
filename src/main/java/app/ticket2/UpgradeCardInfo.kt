package app.ticket2

/** A title and a message explaining why buying is not possible now (shown under a disabled buy button or in an upgrade dialog). */
class UpgradeCardInfo(title: CharSequence, message: CharSequence) : TextAndMessage(title, message)
