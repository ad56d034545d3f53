/*
 * Adapts a Kotlin no-argument function to a View click listener; every kind value, including the
 * default 0, simply invokes the stored function and ignores the clicked view.
 */
package no.calvadex.mobile.activity.fragment;

import android.view.View;

public final class ClickCallbackListener implements android.view.View.OnClickListener
{
	public final kotlin.jvm.functions.Function0<?> onClick;

	public ClickCallbackListener(kotlin.jvm.functions.Function0<?> onClick, int kind)
	{
		this.onClick = onClick;
		this.kind = kind;
	}

	public final int kind;

	@Override
	public final void onClick(View view)
	{
		switch(kind)
		{
			case KIND_DEFAULT:
			{
				onClick.invoke();
				break;
			}
			default:
			{
				onClick.invoke();
				break;
			}
		}
	}

	private static final int KIND_DEFAULT = 0;
}
