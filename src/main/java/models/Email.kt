package models

/** A receipt e-mail address (null when none is registered), as it travels in a Bundle: the app's TrimmedText. */
typealias Email = app.ticket2.TrimmedText
