/*
 * Builds the intent that opens the realtime list activity, passing the card type as its enum name
 * under the card type's extra key.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.content.Intent;

import cards.CardType;
import no.calvadex.mobile.activity.ListRealtimeActivity;

public final class ListRealtimeIntentFactory {
    public static Intent createIntent(Context context, CardType cardType) {
        Intent intent = new Intent(context, ListRealtimeActivity.class);
        // The card type is stored as a name string, so the reader must map it back to the enum.
        intent.putExtra(CardType.Companion.getExtraKey(), cardType.name());
        return intent;
    }

    /** The same intent, under the name the favourites' "show all" action calls. */
    public static Intent newListRealtimeIntent(Context context, CardType cardType) {
        return createIntent(context, cardType);
    }
}
