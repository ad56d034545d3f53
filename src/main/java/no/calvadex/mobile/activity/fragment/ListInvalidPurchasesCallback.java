/*
 * Forwards two kinds of results to static handlers on the invalid-purchases fragment. An activity
 * result, cast to LaunchResult, goes to the email-registration handler, and a selected TrimmedText
 * goes to the entered-email handler.
 */
package no.calvadex.mobile.activity.fragment;

import app.dialog.SelectionCallback;
import app.ticket2.TrimmedText;
import result.LaunchResult;
import result.ResultCallback;

public final class ListInvalidPurchasesCallback implements ResultCallback, SelectionCallback {
	public final ListInvalidPurchasesFragment fragment;
	
	
	
	public ListInvalidPurchasesCallback(final ListInvalidPurchasesFragment fragment) {
		this.fragment = fragment;
	}
	
	
	
	@Override
	public final void onResult(final Object result) {
		ListInvalidPurchasesFragment.onEmailRegistrationResult(this.fragment, (LaunchResult)result);
	}
	
	@Override
	public final void onSelection(final TrimmedText data) {
		ListInvalidPurchasesFragment.onEnteredEmail(this.fragment, data);
	}
}
