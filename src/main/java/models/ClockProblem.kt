package models

/** Why the phone's time can't be trusted for showing a ticket (title and message of the warning). */
class ClockProblem(@JvmField val title: CharSequence, @JvmField val message: CharSequence)
