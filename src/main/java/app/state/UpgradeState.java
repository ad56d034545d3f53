/*
 * Base for states that carry a title and message for the user; subclasses supply the text once,
 * through the constructor.
 */
package app.state;

import app.ticket2.TextAndMessage;

/**
 * A state that carries a title and message to show the user, such as the server's answer that this
 * app version must be upgraded; UpgradeNoteDataStore stores its text per version code.
 */
public abstract class UpgradeState {
    /**
     * Set once, when the state is built.
     */
    public final TextAndMessage textAndMessage;

    protected UpgradeState(TextAndMessage textAndMessage) {
        this.textAndMessage = textAndMessage;
    }
}
