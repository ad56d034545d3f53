package app.cards2

import android.view.View
import cards.CardType
import kotlin.jvm.internal.Lambda
import no.calvadex.mobile.activity.fragment.ListRealtimeFragment
import no.calvadex.mobile.view.module.CardNotificationPanel

class CardNotificationLambdas(val kind: Int) : Lambda<Any>(1), Function1<Any?, Any> {
    /**
     * Kind 0 opens the ticket card realtime list and returns Unit. Any other kind returns whether
     * the view is a notification panel.
     */
    override operator fun invoke(value: Any?): Any {
        if (kind == 0) {
            // Opens the realtime list for ticket cards from the tapped panel
            val panel: View = value as CardNotificationPanel
            panel.getContext()
              .startActivity(
                  ListRealtimeFragment.createIntent(
                        panel
                          .getContext(), CardType.TICKET_CARD
                    )
              )
            return Unit
        }
        // Throws if the value is not a View, so this predicate only takes views.
        val view = value as View
        return view is CardNotificationPanel
    }

    companion object {
        @JvmField
        val openTicketCards = CardNotificationLambdas(0)

        @JvmField
        val isCardNotificationPanel = CardNotificationLambdas(1)

        /** The info group's panel test, as a view predicate (kind 1). */
        @JvmField
        val infoGroupFilter: (View) -> Boolean = { isCardNotificationPanel(it) as Boolean }

        /** The "add" action of the no-favourites card: opens the ticket card realtime list (kind 0). */
        @JvmField
        val cardClickAction = openTicketCards
    }
}
