/*
 * Click listener shared by the two place buttons of SearchButtonsView; the kind fixed at
 * construction decides which of the view's click callbacks runs.
 */
package travel.search;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final SearchButtonsView owner;

    public ButtonClickListener(SearchButtonsView owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        // The callbacks are read from the owner at click time, so a callback replaced after the
        // listener was attached still takes effect.
        SearchButtonsView owner = this.owner;
        // kind 0 is the from button, any other the to button
        switch (kind) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.fromClickCallback.invoke();
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.toClickCallback.invoke();
                return;
        }
    }
}
