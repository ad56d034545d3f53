/*
 * A MessageCode holding the status answer's code and text, optionally with the server's time.
 */
package places;

import app.ticket2.TextAndMessage;
import no.calvadex.mobile.restful.MessageCode;

/**
 * The server's message that comes with its advertised app versions (the first entry of the
 * status answer's "messages"): a message code such as VERSION_NOT_SUPPORTED with its text. It is
 * an upgrade state, so an upgrade note can be stored under it.
 */
public class Place extends MessageCode {
    public Place(String code, TextAndMessage text) {
        super(code, text);
    }

    /** The status answer's server time in ms (ViewUpdateCallback kind 1 reads it with WRONG_CLIENT_TIME); 0 when not given. */
    public long serverTime;

    /**
     * Chains to the two-argument constructor, then sets serverTime; the shorter constructor leaves
     * it at the field default 0.
     */
    public Place(String code, TextAndMessage text, long serverTime) {
        this(code, text);
        this.serverTime = serverTime;
    }
}
