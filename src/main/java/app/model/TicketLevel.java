/*
 * Each constant carries a fixed level number, MAIN 1 and SECONDARY 2, which can be read through
 * the field or through getLevel.
 */
package app.model;

/**
 * A product's level: a main ticket, or a secondary product bought on top of one. The level number
 * is what the server and the actions table use.
 */
public enum TicketLevel {
    MAIN(1),
    SECONDARY(2);

    public final int level;

    TicketLevel(int level) {
        this.level = level;
    }

    public final int getLevel() {
        return level;
    }
}
