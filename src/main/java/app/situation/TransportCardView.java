package app.situation;

import android.content.Context;
import android.util.AttributeSet;

import no.calvadex.mobile.reise.ui.view.RuterCardView;

public final class TransportCardView extends RuterCardView {

	/**
	 * Passes all three arguments unchanged to the superclass.
	 */
	public TransportCardView(int type, Context context, AttributeSet attrs) {
		super(type, context, attrs);
	}
}
