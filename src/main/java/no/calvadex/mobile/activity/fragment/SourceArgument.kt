package no.calvadex.mobile.activity.fragment

import android.os.Bundle
import cards.CardType

/**
 * Where a realtime screen was opened from: the card type named under [CardType.extraKey], PROGRESS when
 * none is given (as ListRealtimeFragment reads it).
 */
val Bundle?.SOURCE: CardType?
    get() = CardType.valueOf(this?.getString(CardType.extraKey()) ?: CardType.PROGRESS.name)
