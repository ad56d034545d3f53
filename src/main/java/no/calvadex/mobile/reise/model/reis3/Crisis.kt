/*
 * Builds crisis situations by copying a plain Situation's fields into a new Crisis or Catastrophe
 * through one shared helper. A Catastrophe also carries two info boxes. Extensions and InfoBox are
 * plain holders for such texts.
 */
package no.calvadex.mobile.reise.model.reis3

/** A situation shown as a crisis (SituationDTO.toCrisis). */
open class Crisis : Situation() {
    companion object {
        /**
         * Only the fields set in copyFrom are carried over; every other field keeps the new
         * object's default.
         */
        fun fromSituation(situation: Situation): Crisis = Crisis().copyFrom(situation)
    }
}

/** A very severe crisis, with its two info boxes. */
class Catastrophe(val headerLine: InfoBox, val busStopMapPagePhrases: InfoBox) : Crisis() {
    companion object {
        /**
         * The info boxes are set through the constructor before copyFrom runs, so the copy cannot
         * overwrite them.
         */
        fun fromSituation(situation: Situation, headerLine: InfoBox, busStopMapPagePhrases: InfoBox): Catastrophe =
            Catastrophe(headerLine, busStopMapPagePhrases).copyFrom(situation)
    }
}

/** An info box of a very severe situation: its header and its text. */
data class InfoBox(val header: String, val content: String)

/** The situation's extensions: the info boxes in Norwegian and English, and when it was last updated. */
data class Extensions(
    val infoBox1Header: String?,
    val infoBox1HeaderEng: String?,
    val infoBox1: String?,
    val infoBox1Eng: String?,
    val infoBox2Header: String?,
    val infoBox2HeaderEng: String?,
    val infoBox2: String?,
    val infoBox2Eng: String?,
    val lastUpdated: String?
)

/** The situation's links are the journey planner's InfoLink. */
typealias InfoLink = no.calvadex.mobile.reise.model.entur.InfoLink

/**
 * Generic in T so that each factory gets its own subtype back without a cast; apply returns the
 * receiver once the fields are set.
 */
private fun <T : Situation> T.copyFrom(situation: Situation): T = apply {
    situationRef = situation.situationRef
    summary = situation.summary
    stops = situation.stops
    lines = situation.lines
    infoLinks = situation.infoLinks
    body = situation.body
    lead = situation.lead
    lastUpdated = situation.lastUpdated
    transportTypes = situation.transportTypes
}
