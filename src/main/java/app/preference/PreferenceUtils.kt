package app.preference

/** The base SpecifiedDateTimes extends; it adds no state of its own. */
open class PreferenceUtils
