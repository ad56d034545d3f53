/*
 * Interface that Hilt_SearchActivity casts its generated component to during injection.
 */
package no.calvadex.mobile.reise.search;

public interface SearchActivityComponent {
}
