package messages

/** A server message code with its text (the restful model). */
typealias MessageCode = no.calvadex.mobile.restful.MessageCode
