/*
 * A Function0 for Java callers that returns the held view's Context on each invoke; kind does not
 * change the result.
 */
package app.bikes.ui;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * The lazy context of a result row (TravelResultViewHolder's card): kind 1 gives the row view's
 * context.
 */
public final class ViewHelper implements Function0<Object> {
    public final View view;
    public final int kind;

    public ViewHelper(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return view.getContext();
    }
}
