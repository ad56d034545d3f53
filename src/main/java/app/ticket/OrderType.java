/*
 * Maps between distribution types, their stored codes and their server names, falling back to
 * UNDEFINED whenever a lookup finds nothing.
 */
package app.ticket;

/**
 * How a ticket was distributed: a ticket on this phone or a pickup code bought for someone else.
 * The code is what the database stores in its order_type columns; an unknown code reads as
 * UNDEFINED.
 */
public enum OrderType {
    UNDEFINED(0),
    MOBILE_TICKET(1),
    PRE_PURCHASE(2);

    public final int code;

    /** The code under the ticket payload's name ("t3"). */
    public final int id;

    OrderType(int code) {
        this.code = code;
        // id always holds the same number as code.
        this.id = code;
    }

    /** The server's name of a distribution type; a name no constant has reads as UNDEFINED. */
    public static OrderType parse(String name) {
        for (OrderType type : values()) {
            // Matches the constant name exactly and case-sensitively. A null name matches nothing
            // and gives UNDEFINED.
            if (type.name().equals(name)) {
                return type;
            }
        }
        return UNDEFINED;
    }

    public static OrderType fromCode(int code) {
        for (OrderType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        // fromCode(5) and fromCode(0) both give UNDEFINED.
        return UNDEFINED;
    }
}
