/*
 * Empty final class declaring no fields, constructors or methods.
 */
package no.calvadex.mobile.activity.fragment;

public final class ReservedSlotOne {
}
