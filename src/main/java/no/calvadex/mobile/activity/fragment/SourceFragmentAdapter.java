package no.calvadex.mobile.activity.fragment;

import androidx.fragment.app.Fragment;

import cards.CardType;

/**
 * Pager adapter with one page for each SourceType value. The stored CardType does not affect the
 * page count.
 */
public final class SourceFragmentAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter
{

	public final CardType source;

	private final Fragment host;

	public SourceFragmentAdapter(CardType source, Fragment fragment)
	{
		super(fragment);
		this.host = fragment;
		this.source = source;
	}

	@Override
	public final int getItemCount()
	{
		//one page per source type
		return SourceType.values().length;
	}

	/**
	 * The favourites page first, then the nearby page (SourceType order).
	 */
	@Override
	public final Fragment createFragment(int position)
	{
		return SourceType.values()[position] == SourceType.FAVORITES
				? new ListRealtimeFavoritesFragment()
				: new ListRealtimeNearbyFragment();
	}

}
