/*
 * Holds the name of one backend payload field as a constant.
 */
package app.security;

/** Names of a ticket's payload fields as the backend sends them. */
public final class PayloadKeys {
    /** The ticket's encoded payload (Base64 of its JSON). */
    public static final String PAYLOAD_KEY = "data";

    /**
     * Private constructor: this class holds constants only, never instances.
     */
    private PayloadKeys() {
    }
}
