package app.service

/** The app's log under its short name: the same class as [Logger2] (its companion's calls). */
typealias Logger = Logger2
