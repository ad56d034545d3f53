/*
 * Wraps one black-look MapPuckView, built with mode 0, in a RelativeLayout and exposes it as puck
 * so callers can set its label.
 */
package app.map.marker;

import android.content.Context;
import android.widget.RelativeLayout;

import kotlin.jvm.internal.Intrinsics;

public final class BlackPuckContainer extends RelativeLayout {
    public final MapPuckView puck;

    public BlackPuckContainer(Context context) {
        super(context, null, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        MapPuckView mapPuckView = new MapPuckView(0, context);
        addView(mapPuckView);
        this.puck = mapPuckView;
    }
}
