package no.calvadex.mobile.activity.fragment;

import android.content.DialogInterface;

import java.util.ArrayList;

import app.dialog.OptionsDialogFragment;
import app.provider.SeasonTicketPickerView;
import app.purchase.ListItem;

/**
 * The options dialog's row click: DialogClickHandler case 2, MOVED here verbatim (that hub is listed: its case 1 needs the
 * listed PickNewPaymentFragment2). Whoever brings DialogClickHandler in deletes this class and points OptionsDialogFragment
 * at the hub. The listener is read from the dialog's callback (the hub reads it as selectionListener/ProfileSelectionListener).
 */
public final class OptionClickListener implements DialogInterface.OnClickListener
{
	public OptionClickListener(int kind, Object target, Object state)
	{
		this.kind = kind;
		this.target = target;
		this.state = state;
	}

	public final int kind;
	public final Object target;
	public final Object state;

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
				ArrayList<ListItem> profiles = (ArrayList<ListItem>)target;
				OptionsDialogFragment dialogFragment = (OptionsDialogFragment)state;
				// which is the clicked row index and must lie within profiles. The dialog is
				// dismissed even when no listener is set.
				ListItem profile = profiles.get(which);
				OptionsCallback listener = dialogFragment.getCallback();
				if(listener != null)
				{
					SeasonTicketPickerView.selectProfile((SeasonTicketPickerView)listener.target, profile);
				}
				dialog.dismiss();
	}
}
