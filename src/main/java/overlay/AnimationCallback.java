/*
 * One callback through which a slot reports its state changes to its occupant.
 */
package overlay;

/**
 * Told when the slot it sits in changes its state (3: replaced by another target).
 */
public interface AnimationCallback {
    void setState(int state);
}
