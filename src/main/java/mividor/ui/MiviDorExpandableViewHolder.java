/*
 * View holder for the expandable row that stores its line views, zigzag, button and hidden measure
 * text, plus two lazy values built from the binding. It also keeps the delegate's onExpandCollapse
 * callback, which toggle listeners call through this holder.
 */
package mividor.ui;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.MarkerBinding;

import callbacks.ComposableLambda;

import app.lazy.ContextLazy;

import androidx.recyclerview.widget.RecyclerView;

public final class MiviDorExpandableViewHolder extends RecyclerView.ViewHolder {
    public final TextView hiddenMeasureText;

    public final View topLine;

    public final ImageView zigzagView;

    public final View middleLine;

    public final View bottomLine;

    public final TextView expandButton;

    public final ContextLazy expandButtonLazy;

    public final ContextLazy collapseButtonLazy;

    public final ComposableLambda onExpandCollapse;

    public MiviDorExpandableViewHolder(ComposableLambda onExpandCollapse, MarkerBinding binding) {
        super((ConstraintLayout) binding.rootView);
        this.onExpandCollapse = onExpandCollapse;
        // The fields are read from a second binding of the root view, not from the binding passed
        // in.
        MarkerBinding bind = MarkerBinding.bind((ConstraintLayout) binding.rootView);

        TextView miviDorExpandableHiddenMeasureText = (TextView) bind.hiddenMeasureView;
        this.hiddenMeasureText = miviDorExpandableHiddenMeasureText;

        View miviDorExpandableTopLine = bind.topLineView;
        this.topLine = miviDorExpandableTopLine;

        ImageView miviDorExpandableZigzag = (ImageView) bind.zigzagView;
        this.zigzagView = miviDorExpandableZigzag;

        View miviDorExpandableMiddleLine = bind.middleLineView;
        this.middleLine = miviDorExpandableMiddleLine;

        View miviDorExpandableBottomLine = (View) bind.bottomLineView;
        this.bottomLine = miviDorExpandableBottomLine;

        TextView miviDorExpandableButton = (TextView) bind.expandButtonView;
        this.expandButton = miviDorExpandableButton;

        // Tags 0 and 1 select what each lazy resolves; the delegate reads the first as a Context
        // and the second as Resources.
        MyPlaceUITag fun1 = new MyPlaceUITag(binding, 0);
        this.expandButtonLazy = new ContextLazy(fun1);

        MyPlaceUITag fun2 = new MyPlaceUITag(binding, 1);
        this.collapseButtonLazy = new ContextLazy(fun2);
    }

    /**
     * Set the button's end icon and start it if it is animatable.
     *
     * @param icon
     *     Image to set
     */
    public void setButtonDrawable(Drawable icon) {
        TextView v = this.expandButton;
        Drawable[] origs = v.getCompoundDrawablesRelative();
        // The platform returns the four entries start, top, end and bottom. Each one is read only
        // if the array is long enough, and the old end drawable is always replaced by the icon.
        Drawable start = 0 > origs.length - 1 ? null : origs[0];
        Drawable top = 1 > origs.length - 1 ? null : origs[1];
        Drawable end = icon;
        Drawable bottom = 3 > origs.length - 1 ? null : origs[3];
        v.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        // Animated icons start at once, so the arrow plays its animation every time a drawable is
        // set on a bind.
        if (end instanceof Animatable) {
            ((Animatable) end).start();
        }
    }
}
