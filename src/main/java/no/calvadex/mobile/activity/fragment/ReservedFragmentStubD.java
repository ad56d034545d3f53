/*
 * Declares an empty class with no fields or methods.
 */
package no.calvadex.mobile.activity.fragment;

public final class ReservedFragmentStubD {
}
