/*
 * A vertical, clickable row that inflates a radio button and a separator into itself and offers
 * setters for text, checked state and placement. The constructor looks up both required children
 * and fails, naming the resource, if either is absent. bind applies a placement's background to
 * the row layout and its visibility to the separator. The remaining methods pass their calls on to
 * the radio button held in the binding.
 */
package app.ticket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import no.fylkestrafikk.tromsbillett.R;

import app.ui.binding.SeparatorBinding;
import app.ui.binding.RealtimeViewBinding;
import app.countdown.RowPlacement;

import kotlin.jvm.internal.Intrinsics;

public final class RadioRowView extends LinearLayout {
	public final RealtimeViewBinding binding;

	public RadioRowView(final Context context) {
		super(context);
		Intrinsics.checkNotNullParameter(context, "context");

		// Inflated with attachToRoot false and then added by hand, so the inflated constraint
		// layout becomes the row's only child.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.radio_row, this, false);
		addView(view);
		ConstraintLayout layout = (ConstraintLayout) view;
		// i1 tracks the id being sought, so the exception below names whichever view was missing.
		int i1 = R.id.radio_btn;
		View radioButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.radio_btn);
		if (radioButton != null) {
			i1 = R.id.separator;
			View separator = ViewBindings.findChildViewById(view, R.id.separator);
			if (separator != null) {
				SeparatorBinding b = SeparatorBinding.bind(separator);
				binding = new RealtimeViewBinding(layout, layout, radioButton, b);
				// Each row's button gets a unique generated id, so rows inflated from the same
				// layout do not share the layout's id.
				radioButton.setId(View.generateViewId());
				setClickable(true);
				setFocusable(true);
				// 1 is LinearLayout.VERTICAL.
				setOrientation(1);
				return;
			}
		}
		String resourceName = view.getResources().getResourceName(i1);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	private void setSeparatorVisibility(RowPlacement placement) {
		RealtimeViewBinding viewBinding = binding;
		if (viewBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		((SeparatorBinding) viewBinding.appIconImage).root.setVisibility(placement.separatorVisibility);
	}

	/**
	 * Background first, then separator visibility, both taken from the same placement, which must
	 * be non-null.
	 */
	public final void bind(RowPlacement placement) {
		RealtimeViewBinding viewBinding = binding;
		if (viewBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		((ConstraintLayout) viewBinding.titleBorder).setBackgroundResource(placement.getBackgroundRes());
		setSeparatorVisibility(placement);
	}

	public final RadioButton getRadioButton() {
		RealtimeViewBinding viewBinding = binding;
		if (viewBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		// The radio button is the object the binding holds in its root field.
		RadioButton radioButton = (RadioButton) viewBinding.root;
		Intrinsics.checkNotNullExpressionValue(radioButton, "radioBtn");
		return radioButton;
	}

	public final void setChecked(boolean checked) {
		RealtimeViewBinding viewBinding = binding;
		if (viewBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		((RadioButton) viewBinding.root).setChecked(checked);
	}

	public final void setText(final CharSequence text) {
		RealtimeViewBinding viewBinding = binding;
		if (viewBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		((RadioButton) viewBinding.root).setText(text);
	}
}
