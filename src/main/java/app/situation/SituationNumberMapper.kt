/*
 * Exposes a shared function value that maps a Situation to its situationNumber.
 */
package app.situation

import no.calvadex.mobile.reise.model.entur.Situation

object SituationNumberMapper {
    val instance = { situation: Situation -> situation.situationNumber }
}
