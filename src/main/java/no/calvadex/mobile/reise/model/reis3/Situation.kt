/*
 * Holds one situation record whose identity is situationRef alone: equals and hashCode ignore
 * every other field.
 */
package no.calvadex.mobile.reise.model.reis3

import java.time.ZonedDateTime
import no.calvadex.mobile.reise.model.entur.InfoLink
import java.util.TreeSet

open class Situation {
    lateinit var situationRef: String
    lateinit var summary: String
    var stops: List<String>? = null
    var lines: List<String>? = null
    var infoLinks: List<InfoLink>? = emptyList()
    var body: String? = null
    var lead: String? = null
    var lastUpdated: java.time.ZonedDateTime? = null
    var transportTypes: MutableSet<Int> = TreeSet<Int>().apply { addAll(setOf<Int>().toTypedArray()) }

    constructor(situationRef: String, summary: String) : this() {
        this.situationRef = situationRef
        this.summary = summary
    }

    constructor()

    /**
     * Two situations with the same situationRef are equal even if their other fields differ.
     * hashCode reads the lateinit situationRef, so it throws if the no-arg constructor was used
     * and the field was never set.
     */
    override fun equals(other: Any?): Boolean {
        return other is Situation && other.situationRef == this.situationRef
    }

    override fun hashCode(): Int {
        return situationRef.hashCode()
    }
}
