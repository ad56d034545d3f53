package app.situation;

import android.content.Context;
import android.util.AttributeSet;

import no.calvadex.mobile.reise.ui.view.RuterCardView;

public final class TransportCardView extends RuterCardView {

	/**
	 * Passes the three arguments to the superclass (type as its horizontal margin).
	 */
	public TransportCardView(int type, Context context, AttributeSet attrs) {
		super(context, attrs, type);
	}
}
