/*
 * Empty marker interface: it declares no members, only a shared type.
 */
package no.calvadex.mobile.reise.model.entur

interface DeviationInterface
