/*
 * Holds one situation message parsed from JSON and turns it into app models. isValid gates entries
 * on a non-empty summary. toCrisis then picks Catastrophe for Severity "verySevere" and Crisis
 * otherwise, both built from the Situation that toSituation assembles. Text is taken in the
 * language chosen by isNorwegian, and the affected lines, stops and transport types are flattened
 * out of Affects.
 */
package no.calvadex.mobile.reise.model.reis3

import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime
import java.util.TreeSet
import jk.getString
import jk.isNorwegian
import no.calvadex.mobile.reise.model.StopIcons

@JsonClass(generateAdapter = true)
data class SituationDTO(
    val SituationNumber: String?,
    val Severity: String?,
    val Summary: List<Multilingual>?,
    val Description: List<Multilingual>?,
    val Advice: List<Multilingual>?,
    val ValidityPeriod: List<ValidityPeriod>?,
    val Extensions: Extensions?,
    val InfoLinks: List<InfoLink>?,
    val Affects: Affects?
) {
    /**
     * Only Summary decides validity: a null or empty list gives false, even when Description or
     * Advice carry text.
     */
    fun isValid(): Boolean {
        if (Summary.orEmpty().isEmpty()) {
            return false
        }

        return true
    }

    /**
     * A "verySevere" situation whose info box header or content is null in the selected language
     * throws IllegalArgumentException; any other Severity, including null, skips the info box
     * checks.
     */
    fun toCrisis(): Crisis {
        return if (Severity == "verySevere") {
            val infoBox1Header = if (isNorwegian) Extensions?.infoBox1Header else Extensions?.infoBox1HeaderEng
            val infoBox1Content = if (isNorwegian) Extensions?.infoBox1 else Extensions?.infoBox1Eng
            val infoBox2Header = if (isNorwegian) Extensions?.infoBox2Header else Extensions?.infoBox2HeaderEng
            val infoBox2Content = if (isNorwegian) Extensions?.infoBox2 else Extensions?.infoBox2Eng

            // The Situation is built before the checks, so a malformed lastUpdated fails here
            // first even when both info boxes are present.
            val situation = toSituation()
            if (infoBox1Header == null || infoBox1Content == null) {
                throw IllegalArgumentException("InfoBox1 is missing content")
            }

            val headerLine = InfoBox(infoBox1Header, infoBox1Content)

            if (infoBox2Header == null || infoBox2Content == null) {
                throw IllegalArgumentException("InfoBox2 is missing content")
            }

            val busStopMapPagePhrases = InfoBox(infoBox2Header, infoBox2Content)

            Catastrophe.fromSituation(
                situation = situation,
                headerLine = headerLine,
                busStopMapPagePhrases = busStopMapPagePhrases
            )
        } else {
            Crisis.fromSituation(
                toSituation()
            )
        }
    }

    private fun toSituation(): Situation {
        return Situation().apply {
            situationRef = SituationNumber.orEmpty()

            // Content
            if (isNorwegian) {
                summary = Summary.orEmpty().getString(preferNorwegian = true)
                lead = Description.orEmpty().getString(preferNorwegian = true)
                body = Advice.orEmpty().getString(preferNorwegian = true)
            } else {
                summary = Summary.orEmpty().getString(preferNorwegian = false)
                lead = Description.orEmpty().getString(preferNorwegian = false)
                body = Advice.orEmpty().getString(preferNorwegian = false)
            }
            // A missing value gives null, while a string that ZonedDateTime.parse can't read
            // throws DateTimeParseException out of toSituation.
            lastUpdated = with(Extensions?.lastUpdated) {
                if (this != null) ZonedDateTime.parse(this) else null
            }

            // Affects
            lines = Affects?.Networks.orEmpty()
                .flatMap { it.AffectedLine.orEmpty() }
                .map { it.PublishedLineName.value.orEmpty() }
                .nullIfEmpty()
            // Stop place names come first, then stop point names, with duplicates dropped: places
            // [A, B] and points [B, C] give [A, B, C], and both absent or empty give null.
            stops =
                (
                    Affects?.StopPlaces
                        ?.map { it.PlaceName.orEmpty().getString(preferNorwegian = isNorwegian) }
                        ?.nullIfEmpty()
                        .orEmpty()
                        .toMutableList() +
                        Affects?.StopPoints
                            ?.flatMap { it.StopPointName.orEmpty() }
                            ?.mapNotNull { it.value }
                            ?.nullIfEmpty()
                            .orEmpty()
                            .toMutableList()
                    ).distinct()
                    .nullIfEmpty()

            // The qualified receiver reads this DTO's own list, and the reference is assigned as
            // is.
            infoLinks = this@SituationDTO.InfoLinks

            // The TreeSet keeps modes sorted and removes repeats, and missing Networks yields an
            // empty set rather than null, unlike lines and stops.
            transportTypes =
                Affects?.Networks
                    ?.map {
                        StopIcons.convertToReisMode(it.VehicleMode.orEmpty())
                    }?.toCollection(TreeSet())
                    ?: TreeSet()
        }
    }

    private fun <T> List<T>.nullIfEmpty(): List<T>? {
        return if (isEmpty()) null else this
    }
}
