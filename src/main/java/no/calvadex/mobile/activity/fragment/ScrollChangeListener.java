/*
 * Reacts to view scrolling by kind: kind 0 shrinks a CardNotificationPanel to compact size, and
 * any other kind forwards the scroll offsets to ViewTicketFragment.
 */
package no.calvadex.mobile.activity.fragment;

import android.view.View;

import no.calvadex.mobile.view.module.CardNotificationPanel;
import panel.PanelSize;

public final class ScrollChangeListener implements View.OnScrollChangeListener
{

	public final int kind;
	public final Object target;

	public ScrollChangeListener(Object target, int kind)
	{
		super();
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY)
	{
		switch(kind)
		{
			case KIND_DEFAULT:
			{
				// Any scroll, in any direction or amount, compacts the panel; the offsets are
				// ignored.
				CardNotificationPanel panel = (CardNotificationPanel)target;
				panel.setSize(PanelSize.COMPACT);
				break;
			}
			default:
			{
				ViewTicketFragment.onRegistrationCardScroll((ViewTicketFragment)target, v, scrollX, scrollY, oldScrollX, oldScrollY);
				break;
			}
		}
	}

	private static final int KIND_DEFAULT = 0;

}
