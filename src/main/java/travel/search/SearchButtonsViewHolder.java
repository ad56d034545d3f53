/*
 * RecyclerView holder for one SearchButtonsView: it sizes the view to full width and wrap-content
 * height and copies the adapter's swap, from and to callbacks into it once at creation.
 */
package travel.search;

import androidx.recyclerview.widget.RecyclerView;


public final class SearchButtonsViewHolder extends RecyclerView.ViewHolder {

    public final SearchButtonsView searchButtons;

    public SearchButtonsViewHolder(SearchButtonsAdapter searchButtonsAdapter, SearchButtonsView searchButtonsView) {
        super(searchButtonsView);
        this.searchButtons = searchButtonsView;
        searchButtons.setLayoutParams(
                new RecyclerView.LayoutParams(-1, -2));
        searchButtons.setSwitchCallback(searchButtonsAdapter.onSwap);
        searchButtons.setFromClickCallback(searchButtonsAdapter.onFromClick);
        searchButtons.setToClickCallback(searchButtonsAdapter.onToClick);
    }
}
