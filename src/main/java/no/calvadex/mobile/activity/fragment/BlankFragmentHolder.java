/*
 * Declares an empty final class with no fields or methods.
 */
package no.calvadex.mobile.activity.fragment;

public final class BlankFragmentHolder {
}
