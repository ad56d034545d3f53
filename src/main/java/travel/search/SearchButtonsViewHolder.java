package travel.search;

import y4.b2_2;
import y4.l1_2;

public final class SearchButtonsViewHolder extends b2_2 {

    public final SearchButtonsView searchButtons;

    /**
     * The view fills the row width and wraps its height (-1 and -2); the adapter's three callbacks
     * are wired once here, so later adapter changes to them are not seen.
     */
    public SearchButtonsViewHolder(SearchButtonsAdapter searchButtonsAdapter, SearchButtonsView searchButtonsView) {
        super(searchButtonsView);
        this.searchButtons = searchButtonsView;
        searchButtons.setLayoutParams(
                new l1_2(-1, -2));
        searchButtons.setSwitchCallback(searchButtonsAdapter.onSwap);
        searchButtons.setFromClickCallback(searchButtonsAdapter.onFromClick);
        searchButtons.setToClickCallback(searchButtonsAdapter.onToClick);
    }
}
