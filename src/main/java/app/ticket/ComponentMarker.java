/*
 * Empty marker type that BaseTicketCardPanel casts its generated component to.
 */
package app.ticket;

public interface ComponentMarker {
}
