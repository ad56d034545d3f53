/*
 * A result action that takes one untyped argument and returns nothing.
 */
package callback;

/**
 * A one-argument result action (app.viewmodel.ViewModelCallback kind 1 hands a loaded result to it).
 */
public interface Callback {
    void invoke(Object data);
}
