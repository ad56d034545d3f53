package no.calvadex.mobile.reise.travel.stages;

/**
 * Base type of the items shown in the travel stages list.
 */
public abstract class MiviDor {
}
