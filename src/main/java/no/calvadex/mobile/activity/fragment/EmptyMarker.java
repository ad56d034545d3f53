/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package no.calvadex.mobile.activity.fragment;

public final class EmptyMarker {
}
