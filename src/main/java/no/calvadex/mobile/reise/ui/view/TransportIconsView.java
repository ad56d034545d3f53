/*
 * Shows a horizontal row of transport-type icons built from drawable resource ids. setIcons
 * replaces the children with square image views of a fixed size. onMeasure records the size the
 * parent offered, and onLayout uses it after the normal layout. If the icons, at a height-based
 * width, would not fit that width, onLayout lays them out again in equal slots that share the
 * width, centred vertically.
 */
package no.calvadex.mobile.reise.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Set;

import androidx.appcompat.widget.AppCompatImageView;

import common.InfoPageUiKt;

/**
 * Viser ikoner for transporttyper.
 */
public class TransportIconsView extends LinearLayout {
    /**
     * Read only inside setIcons, so setUseLargeIcons must be called before setIcons to change the
     * icon size.
     */
    public boolean useLargeIcons = false;
    /**
     * Both sizes stay -1 until the first measure, which makes onLayout skip its resizing.
     */
    public int measuredWidth = -1;
    public int measuredHeight = -1;

    public TransportIconsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setClipToPadding(false);
        setOrientation(HORIZONTAL);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int iconHeight, iconWidth;
        double desiredWidth;

        if (measuredHeight > 0) {
            // Total width the icons would take at the measured height. With a height of 100 px and
            // 3 icons, this is about 348.6. With no children it is 0, so the branch below never
            // runs and never divides by zero.
            desiredWidth = measuredHeight * 1.162162162162162 * getChildCount();
            iconWidth = measuredWidth;

            if (desiredWidth > iconWidth) {
                // The integer division happens before the multiplication, so the slot width is
                // floored: 300 px over 3 icons gives 100 px slots.
                iconWidth = (int) Math.floor(iconWidth / getChildCount() * 1.0);
                // A 100 px slot gives floor(86.04) = 86 px icons. At a height of 100, that centres
                // them at yPos floor(14 / 2) = 7.
                iconHeight = (int) Math.floor(iconWidth * 0.8604651162790697);
                int yPos = (int) Math.floor((measuredHeight - iconHeight) / 2.0);

                for (int i = 0; i < getChildCount(); i++) {
                    // Icons are placed left to right from x = 0, ignoring the padding and the
                    // sizes set in their layout params.
                    getChildAt(i).layout(i * iconWidth, yPos, (i + 1) * iconWidth, iconHeight + yPos);
                }
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is stored whatever the spec mode, so an UNSPECIFIED spec may record 0.
        measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setIcons(Set<Integer> iconResourceIds) {
        // Clearing first makes each call replace the icons rather than add to them.
        removeAllViews();

        // Icons appear in the iteration order of the given Set.
        for (Integer resourceId : iconResourceIds) {
            final AppCompatImageView icon = new AppCompatImageView(getContext());
            icon.setAdjustViewBounds(true);

            int iconSize;

            // 40 dp or 30 dp squares. adjustViewBounds lets the image keep its aspect ratio within
            // that box.
            if (useLargeIcons) {
                iconSize = InfoPageUiKt.dpToPx(40, getContext());
            } else {
                iconSize = InfoPageUiKt.dpToPx(30, getContext());
            }

            icon.setLayoutParams(new LayoutParams(iconSize, iconSize));
            icon.setImageResource(resourceId);
            addView(icon);
        }
    }

    public void setUseLargeIcons(boolean bUseLargeIcons) {
        useLargeIcons = bUseLargeIcons;
    }
}
