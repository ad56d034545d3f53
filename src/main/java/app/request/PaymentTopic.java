/*
 * Names the topics a backend message can carry; each is matched by its enum name, used as the map
 * key.
 */
package app.request;

/**
 * The topics of the messages the ticket backend sends back for a request (read by REST polling,
 * see app.remote.TopicPollTask). Callers switch on the ordinals: PICKUP_CODE 1, PAYMENT_ACTION 2,
 * ERROR 3, NEW_PAYMENT_REF 4, RECONSTRUCT 6 (the restore worker), AVAIL_FOR_RECONSTRUCT 7, SETTINGS 8.
 */
public enum PaymentTopic {
    /**
     * Declaration order fixes the ordinals that callers switch on, so inserting or reordering a
     * constant shifts every number after it. TICKET is 0.
     */
    TICKET,
    PICKUP_CODE,
    PAYMENT_ACTION,
    ERROR,
    NEW_PAYMENT_REF,
    /**
     * Ordinal 5, between NEW_PAYMENT_REF and RECONSTRUCT.
     */
    MIGRATION_RESULT,
    RECONSTRUCT,
    AVAIL_FOR_RECONSTRUCT,
    SETTINGS;

    /** The key of this topic in a message map: {"<key>": {"content": {...}}}. */
    public final String key = name();
}
