/*
 * Wraps a Context, forwarding every call to the base it was given; TAG is the plain class name.
 */
package app.focus;

import android.content.Context;
import android.content.ContextWrapper;

import app.payment2.FavoriteActions;

public final class TaggedContextWrapper extends ContextWrapper {

    public static final FavoriteActions styleConfig = new FavoriteActions(14, 0);
    public static final String TAG = TaggedContextWrapper.class.getSimpleName();

    public TaggedContextWrapper(Context base) {
        super(base);
    }
}
