/*
 * Interface that Hilt_SearchFragment casts its generated component to before treating it as a
 * ScreenComponent.
 */
package no.calvadex.mobile.reise.search;

public interface SearchFragmentComponent {
}
