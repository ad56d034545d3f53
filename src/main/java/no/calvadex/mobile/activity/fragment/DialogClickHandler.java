/*
 * Routes dialog clicks by kind, with target and state carrying kind-specific objects. Kind 0
 * confirms a store prompt on PickNewPaymentFragment. Kind 1 opens a store page for an app-based
 * payment method. Kind 2 picks a season-ticket profile. Any other kind handles an edit dialog on
 * DalvoLorActivity.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;

import app.dialog.OptionsDialogFragment;
import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.reise.settings.myplaces.dalvolor.DalvoLorActivity;
import payment.AppPaymentMethod;
import payment.PaymentMethod;
import app.provider.SeasonTicketPickerView;
import app.purchase.ListItem;
import app.payment2.PickNewPaymentFragment2;

public final class DialogClickHandler implements DialogInterface.OnClickListener
{

	public DialogClickHandler(int kind, Object target, Object state)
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
		switch(kind)
		{
			case 0:
			{
				PickNewPaymentFragment.confirmPlayStoreDialog((PickNewPaymentFragment)target, (PaymentMethod)state, dialog, which);
				break;
			}
			case 1:
			{
				PickNewPaymentFragment2 fragment = (PickNewPaymentFragment2)target;
				PaymentMethod method = (PaymentMethod)state;
				Context context = fragment.getContext();
				// Nothing happens when the fragment is detached and has no context, or when the
				// method is not an AppPaymentMethod.
				if(context != null && method instanceof AppPaymentMethod)
				{
					//open the Vipps app page in the store
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=no.dnb.vipps"));
					// NO_HISTORY keeps the store activity out of the back stack once the user
					// leaves it.
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					try
					{
						fragment.startActivity(intent);
					}
					catch(Exception e)
					{
						// startActivity fails when no app can handle the market URI; a toast is
						// shown instead of crashing.
						Toast.makeText(context, R.string.exception_default_title, Toast.LENGTH_LONG).show();
					}
				}
				break;
			}
			case 2:
			{
				ArrayList<ListItem> profiles = (ArrayList<ListItem>)target;
				OptionsDialogFragment dialogFragment = (OptionsDialogFragment)state;
				// which is the tapped item's index, so profiles must be in the same order as the
				// dialog's items.
				ListItem profile = profiles.get(which);
				OptionsCallback listener = dialogFragment.getCallback();
				if(listener != null)
				{
					SeasonTicketPickerView.selectProfile((SeasonTicketPickerView)listener.target, profile);
				}
				dialog.dismiss();
				break;
			}
			default:
			{
				DalvoLorActivity.onEditDialogClick((DalvoLorActivity)target, (EditText)state, dialog, which);
				break;
			}
		}
	}
}
