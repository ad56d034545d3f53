/*
 * Declares an empty final class without fields, methods or behaviour.
 */
package no.calvadex.mobile.activity.fragment;

public final class EmptyMarker3 {
}
