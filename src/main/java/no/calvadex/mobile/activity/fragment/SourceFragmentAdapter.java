package no.calvadex.mobile.activity.fragment;

import androidx.fragment.app.Fragment;

import cards.CardType;

/**
 * Pager adapter with one page for each SourceType value. The stored CardType does not affect the
 * page count.
 */
public final class SourceFragmentAdapter extends r5.f_2
{

	public final CardType source;

	public SourceFragmentAdapter(CardType source, Fragment fragment)
	{
		super(fragment);
		this.source = source;
	}

	@Override
	public final int a()
	{
		//one page per source type
		return SourceType.values().length;
	}

}
