/*
 * Inflates one of two puck layouts into this RelativeLayout and keeps a binding to its
 * platformCode TextView, so setLabel can change the text and the selected state. mode picks the
 * look: 1 gives the yellow layout and any other value the black one. The short constructor turns
 * every mode other than 1 into 0.
 */
package app.map.marker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.binding.SingleTextBinding;

import kotlin.jvm.internal.Intrinsics;

import no.fylkestrafikk.tromsbillett.R;

public final class MapPuckView extends RelativeLayout {

    public final SingleTextBinding viewHolder;

    public MapPuckView(Context context, AttributeSet attributeSet, int defStyleAttr, int variant) {
        super(context, attributeSet, defStyleAttr);
        // Stored before inflation, and setLabel switches on it, although both of its cases do the
        // same thing.
        this.mode = variant;
        if (variant == 1) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Inflated without attaching, then added with addView, so the layout root becomes this
            // view's only child.
            View viewInflate = LayoutInflater.from(context).inflate(R.layout.map_puck_yellow, this, false);
            addView(viewInflate);
            int platformCodeId = R.id.platformCode;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, platformCodeId);
            // A null result means the layout lacks platformCode. Construction then fails with the
            // resource name in the message, instead of leaving the final viewHolder unassigned.
            if (textView == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(((FrameLayout)viewInflate).getResources().getResourceName(platformCodeId)));
            }
            viewHolder = new SingleTextBinding(textView);
            return;
        } else {
            Intrinsics.checkNotNullParameter(context, "context");
            View viewInflate = LayoutInflater.from(context).inflate(R.layout.map_puck_black, this, false);
            addView(viewInflate);
            int platformCodeId = R.id.platformCode;
            TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, platformCodeId);
            if (textView2 == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(platformCodeId)));
            }
            viewHolder = new SingleTextBinding(textView2);
        }
    }

    public final void setLabel(String label, boolean isSelected) {
        switch (this.mode) {
            case 0:
                SingleTextBinding singleTextBinding = viewHolder;
                singleTextBinding.text.setSelected(isSelected);
                singleTextBinding.text.setText(label);
                break;
            default:
                SingleTextBinding singleTextBinding2 = viewHolder;
                singleTextBinding2.text.setSelected(isSelected);
                singleTextBinding2.text.setText(label);
                break;
        }
    }

    public int mode;

    public MapPuckView(int mode, Context context) {
       // Maps 1 to the yellow variant and any other value, such as 5 or -1, to 0. So mode built
       // through this path only ever holds 0 or 1.
       this(context, null, 0, mode == 1 ? 1 : 0);
    }
}
