package models

import app.ticket2.TimeDirection

/** Which side of a time limit is meant (the direction SpecifiedDateTimes.findValidTime looks in). */
typealias TimeBoundary = TimeDirection

