package app.ticket

/**
 * The paste callback a FormattedTextInput gives its first field when that field is a
 * ContextAwareEditText (MultiActionListener's action 8, a listed hub): [target] is the input.
 */
class PasteCallback(@JvmField val target: Any, @JvmField val action: Int)
