/*
 * Maps seek bar progress to a fare limit on ChangeFareLimitPasswordFragment. It updates the shown
 * amount on every move and commits the limit only when the touch ends.
 */
package no.calvadex.mobile.activity.fragment;

import android.widget.SeekBar;

import listeners.SeekBarTrackingListener;
import app.ticket2.PaymentLimit;

public final class FareLimitSeekBarListener extends SeekBarTrackingListener
{

	public final ChangeFareLimitPasswordFragment fragment;
	public final PaymentLimit limitRange;

	public FareLimitSeekBarListener(ChangeFareLimitPasswordFragment fragment, PaymentLimit limitRange)
	{
		this.fragment = fragment;
		this.limitRange = limitRange;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Progress counts steps up from the minimum: a minimum of 100, an interval of 50 and
		// progress 4 give 300.
		int limit = limitRange.minLimit + (progress * limitRange.interval);
		fragment.updateNokTxt(limit);
		fragment.paymentLimit = new PaymentLimit(limitRange.minLimit, limitRange.maxLimit, limitRange.interval, limit);
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar)
	{
		fragment.updatePaymentLimit();
	}
}
