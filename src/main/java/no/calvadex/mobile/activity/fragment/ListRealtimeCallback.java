/*
 * Routes an activity result, cast to LaunchResult, to one of two static handlers on the realtime
 * list fragment, chosen by kind.
 */
package no.calvadex.mobile.activity.fragment;

import result.LaunchResult;
import result.ResultCallback;

public final class ListRealtimeCallback implements ResultCallback {
	public final int kind;
	public final ListRealtimeFragment fragment;
	
	
	
	public ListRealtimeCallback(final ListRealtimeFragment fragment, final int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}
	
	
	
	@Override
	public final void onResult(Object data) {
		LaunchResult result = (LaunchResult)data;
		switch(this.kind) {
			
			// Kind 0 goes to the stop picker handler; every other value, such as 1, goes to the
			// favorite handler.
			case 0:
				ListRealtimeFragment.onPickStopResult(this.fragment, result);
			break;
			
			default:
				ListRealtimeFragment.onRealtimeFavoriteResult(this.fragment, result);
			break;
			
		}
	}
}
