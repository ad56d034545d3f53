package app.messages

/** A message code with its title and message (the restful model). */
typealias MessageCode = no.calvadex.mobile.restful.MessageCode
