/*
 * Routes results to static handlers on the view-ticket fragment. An activity result, cast to
 * LaunchResult, goes to the email-registration, date-picking or zone-change handler by kind. A
 * selected TrimmedText goes to the email-input handler whatever the kind.
 */
package no.calvadex.mobile.activity.fragment;

import app.dialog.SelectionCallback;
import app.ticket2.TrimmedText;
import result.LaunchResult;
import result.ResultCallback;

public final class ViewTicketCallback implements ResultCallback, SelectionCallback {
	public final int kind;
	public final ViewTicketFragment fragment;
	
	
	
	/**
	 * kind only affects onResult; 0 and 1 are named cases, and every other value means zone
	 * change.
	 */
	public ViewTicketCallback(final ViewTicketFragment fragment, final int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}
	
	
	
	@Override
	public final void onResult(final Object data) {
		final LaunchResult result = (LaunchResult)data;
		switch(this.kind) {
			
			case 0:
				ViewTicketFragment.onEmailRegistrationResult(this.fragment, result);
			break;
			
			case 1:
				ViewTicketFragment.onPickDateResult(this.fragment, result);
			break;
			
			default:
				ViewTicketFragment.onChangeZonesResult(this.fragment, result);
			break;
			
		}
	}
	
	@Override
	public final void onSelection(final TrimmedText data) {
		ViewTicketFragment.onInputEmailEntered(this.fragment, data);
	}
}
