/*
 * Dispatches clicks on SettingsFragment rows to the matching static handler, passing the context,
 * the fragment and the clicked view. Kinds 0 to 4 select the settings item, receipt, phone
 * registration, email registration and restore handlers; any other value opens statistics.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.view.View;

public final class SettingsClickListener implements View.OnClickListener
{

	public final Context context;
	public final SettingsFragment fragment;

	public SettingsClickListener(SettingsFragment fragment, Context context, int kind)
	{
		this.kind = kind;

		this.fragment = fragment;
		this.context = context;
	}

	/**
	 * Same as the three-argument constructor with kind 0, but takes the context before the
	 * fragment.
	 */
	public SettingsClickListener(Context context, SettingsFragment fragment)
	{
		this.context = context;
		this.fragment = fragment;
		this.kind = KIND_DEFAULT;
	}

	private static final int KIND_DEFAULT = 0;
	private static final int KIND_SETTINGS_RECEIPT = 1;
	private static final int KIND_SETTINGS_PHONE_REGISTRATION = 2;
	private static final int KIND_SETTINGS_EMAIL_REGISTRATION =3;
	private static final int KIND_SETTINGS_RESTORE = 4;

	public final int kind;

	@Override
	public final void onClick(final View view)
	{
		switch(kind)
		{
			case KIND_DEFAULT:
			{
				SettingsFragment.onSettingsItemClick(context, fragment, view);
				break;
			}
			case KIND_SETTINGS_RECEIPT:
			{
				SettingsFragment.onReceiptClick(context, fragment, view);
				break;
			}
			case KIND_SETTINGS_PHONE_REGISTRATION:
			{
				SettingsFragment.onPhoneRegistrationClick(context, fragment, view);
				break;
			}
			case KIND_SETTINGS_EMAIL_REGISTRATION:
			{
				SettingsFragment.onEmailRegistrationClick(context, fragment, view);
				break;
			}
			case KIND_SETTINGS_RESTORE:
			{
				SettingsFragment.onRestoreClick(context, fragment, view);
				break;
			}
			// Covers every kind outside 0 to 4, so statistics is reached with kind 5 or any other
			// unlisted value.
			default:
			{
				SettingsFragment.onStatisticsClick(context, fragment, view);
				break;
			}
		}
	}
}
