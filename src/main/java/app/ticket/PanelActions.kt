package app.ticket

/** A card panel button: [text] and what a tap does with the panel (as CardAction holds it). */
@Suppress("FunctionName")
fun PanelAction(text: CharSequence, action: Function1<*, *>): CardAction = CardAction(text, action)
