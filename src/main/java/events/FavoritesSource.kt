package events

/** The card kind RealtimeFavoritesView.setup takes (ViewTicketFragment imports this name). */
typealias FavoritesSource = cards.CardType
