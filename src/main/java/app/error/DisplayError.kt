package app.error

/** An error a card or error row shows (the reise views' name for RuterError). */
typealias DisplayError = RuterError
