/*
 * Runs timeout steps for PaymentInputFragment's payment page, chosen by kind. Kind 0 reloads the
 * page. Kind 1 waits a minute and, if the page has still not loaded, posts kind 3 to the UI
 * thread; kind 3 dismisses the offline page and reports a PAYMENT_TIMEOUT error. Kind 2 dismisses
 * the offline page and hides the progress view.
 */
package no.calvadex.mobile.activity.fragment;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import no.calvadex.mobile.exception.MessageException;

public final class PaymentInputRunnable implements Runnable
{
	public final PaymentInputFragment fragment;
	public final int kind;

	public PaymentInputRunnable(PaymentInputFragment fragment, int kind)
	{
		this.fragment = fragment;
		this.kind = kind;
	}

	@Override
	public final void run()
	{
		switch(kind)
		{
			case KIND_TIMEOUT_RELOAD:
			{
				PaymentInputFragment.reloadPaymentPage(fragment);
				break;
			}
			case KIND_TIMEOUT_WARNING:
			{
				try
				{
					// Blocks the current thread for 60000 ms, so kind 1 must not run on the UI
					// thread.
					Thread.sleep(60000);

					Activity activity = fragment.getActivity();
					if(activity != null)
					{
						// Checked after the wait, so a page that loaded in the meantime raises no
						// timeout.
						if(!fragment.pageLoaded)
						{
							activity.runOnUiThread(new PaymentInputRunnable(fragment, KIND_TIMEOUT_WARNING_MAIN));
						}
					}
				}
				catch(InterruptedException e)
				{
					//do nothing
				}
				break;
			}
			// KIND_TIMEOUT_WARNING_MAIN (3) has no case label of its own and lands here.
			default:
			{
				FragmentActivity activity = fragment.getActivity();
				if(activity != null)
				{
					fragment.offlinePageController.onDismiss();

					MessageException messageException = new MessageException("PAYMENT_TIMEOUT", activity, null, null, fragment.traceId, 8);
					fragment.offlinePageController.onError(messageException, 4037, null);
				}
				break;
			}
			case KIND_TIMEOUT_WARNING_PING:
			{
				FragmentActivity activity = fragment.getActivity();
				if(activity != null)
				{
					fragment.offlinePageController.onDismiss();
					fragment.getBinding().progressView.setVisibility(View.GONE);
				}
				break;
			}

		}
	}

	public static final int KIND_TIMEOUT_RELOAD = 0;
	public static final int KIND_TIMEOUT_WARNING = 1;
	public static final int KIND_TIMEOUT_WARNING_MAIN = 3;
	public static final int KIND_TIMEOUT_WARNING_PING = 2;
}
