/*
 * Tints an activity's toolbar overflow icon white when run. Both variant branches do the same
 * thing. Each looks the icon up by id from the window's decor view and, if found, applies a color
 * filter using icon_white resolved from the icon's own context. If the view is not in the window
 * yet, the run does nothing.
 */
package no.calvadex.mobile.activity.fragment;

import android.app.Activity;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import no.fylkestrafikk.tromsbillett.R;
import support.RuntimeHelpers;

public final class ToolbarIconTintTask implements Runnable {

    public final FragmentActivity activity;
    public final int variant;

    public ToolbarIconTintTask(FragmentActivity activity, int i) {
        this.variant = i;
        this.activity = activity;
    }

    @Override
    public void run() {
        int i = this.variant;
        Activity activity = this.activity;
        // The two branches are identical, so the variant does not change the result.
        switch (i) {
            case 0:
                RuntimeHelpers.checkNotNullParameter(activity, "$activity");
                // The search starts from the decor view, so the icon is found anywhere in the
                // window.
                ImageView imageView = (ImageView) activity.getWindow().getDecorView().findViewById(R.id.toolbar_overflow_icon);
                // A null result, such as a toolbar without the icon, leaves everything untouched.
                if (imageView != null) {
                    imageView.setColorFilter(imageView.getContext().getColor(R.color.icon_white));
                    return;
                }
                return;
            default:
                RuntimeHelpers.checkNotNullParameter(activity, "$activity");
                ImageView imageView2 = (ImageView) activity.getWindow().getDecorView().findViewById(R.id.toolbar_overflow_icon);
                if (imageView2 != null) {
                    imageView2.setColorFilter(imageView2.getContext().getColor(R.color.icon_white));
                    return;
                }
                return;
        }
    }
}
