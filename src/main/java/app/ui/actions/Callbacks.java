/*
 * Builds one shared mode-1 callback at class load, whose target is a mode-0 callback wrapping the
 * fragment action.
 */
package app.ui.actions;

public abstract class Callbacks {

    public static final ModeAwareCallback defaultCallback;

    static {
        FragmentAction action = FragmentAction.instance;
        ModeAwareCallback base = new ModeAwareCallback(action, 0);
        defaultCallback = new ModeAwareCallback(base, 1);
    }
}
