/*
 * A plain unchecked exception that carries only a message.
 */
package no.calvadex.mobile.exception

class MissingProductTemplateException(message: String) : RuntimeException(message)
