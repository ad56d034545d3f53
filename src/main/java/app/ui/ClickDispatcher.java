/*
 * Single click listener shared by several views. clickKind picks which kind of target the click
 * acts on, and target is cast to that type. Kinds 1 to 5 open a survey link, expand a card
 * notification panel, run a purchase details callback, forward to a ticket summary panel's
 * inspection listener, or toggle a realtime favorite's situation subscription and save it. Any
 * other kind does nothing. A target whose type does not match its kind fails with
 * ClassCastException on click.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import mividor.ui.SurveyButtonViewHolder;

import java.util.Map;
import java.util.Set;

import coroutine.LaunchWithStoreKt;

import app.upgrade.AppStatusHolder;

import app.login.UpsertEntityCoroutine;

import app.purchase.DistanceProfileProduct;

import app.provider.ProductListView;

import app.model.RealtimeFavorite;

import app.cards2.FavoriteItemConsumer;

import app.payment2.FavoriteActions;

import app.ticket.PanelSize;

import app.util2.AppUtilsKt;

import kotlin.jvm.functions.Function0;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.restful.TraceId;
import no.calvadex.mobile.view.module.CardNotificationPanel;
import no.calvadex.mobile.view.module.PurchaseDetailsView;
import no.calvadex.mobile.view.module.TicketSummaryPanel;
import no.calvadex.mobile.view.module.realtime.RealtimeFavoriteItem;

import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements View.OnClickListener {
  public final int clickKind;
  public final Object target;


  @Override
  public void onClick(View v) {
    // clickKind selects the type of target that handles the click.
    switch (clickKind) {
      // SET ASIDE #4
      case 1: {
        SurveyButtonViewHolder surveyButton = (SurveyButtonViewHolder) target;
        // The survey link comes from the beta_survey_url string, read through the holder's lazily
        // created context.
        String url = ((Context) surveyButton.contextLazy.getValue()).getString(R.string.beta_survey_url);
        Intrinsics.checkNotNullExpressionValue(url, "getString(...)");
        Context context = (Context) surveyButton.contextLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(context, "<get-context>(...)");
        try {
          Intent intent = new Intent("android.intent.action.VIEW");
          intent.setData(Uri.parse(url));
          // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, needed when the context starting the
          // activity is not an Activity.
          intent.addFlags(268435456);
          context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
          e.printStackTrace();
        }
        break;
      }

      case 2: {
        final CardNotificationPanel panel = (CardNotificationPanel) target;
        panel.requestFocus();
        panel.setSize(PanelSize.FULL);
        AppUtilsKt.hideKeyboard(panel);
        break;
      }

      case 3: {
        PurchaseDetailsView detailsView = (PurchaseDetailsView) target;
        Function0 detailsCallback = detailsView.getDetailsCallback();
        // No callback set means the click is ignored.
        if (detailsCallback != null) {
          detailsCallback.invoke();
        }
        break;
      }

      case 4: {
        final TicketSummaryPanel panel = (TicketSummaryPanel) target;
        View.OnClickListener listener = panel.getInspectionClickListener();
        if (listener != null) {
          // The clicked view is passed on unchanged, so the inspection listener sees the same
          // view.
          listener.onClick(v);
        }
        break;
      }
      case 5: {
        final RealtimeFavoriteItem item = (RealtimeFavoriteItem) target;
        // The subscription flag is flipped before branching, so both save paths store the new
        // value.
        item.getRealtimeFavorite().situationSubscription = !item.getRealtimeFavorite().situationSubscription;
        boolean isFavorite = item.getRealtimeFavorite().isFavorite;
        TraceId traceId = item.getTraceId();
        // A favorite that is already stored is updated through an upsert; otherwise it is first
        // marked as a favorite and then added.
        if (isFavorite) {
          RealtimeFavorite realtimeFavorite = item.getRealtimeFavorite();
          AppStatusHolder dataStoreManager = item.getDataStoreManager();
          Context context = item.getContext();
          FavoriteItemConsumer callback = new FavoriteItemConsumer(item, context, 1);
          LaunchWithStoreKt.launchWithStore(dataStoreManager, traceId, callback,
              new UpsertEntityCoroutine(realtimeFavorite, traceId, null));
        } else {
          item.getRealtimeFavorite().isFavorite = true;
          RealtimeFavorite realtimeFavorite = item.getRealtimeFavorite();
          AppStatusHolder dataStoreManager = item.getDataStoreManager();
          Context context = item.getContext();
          FavoriteActions.addFavorite(realtimeFavorite, dataStoreManager, traceId,
              new FavoriteItemConsumer(item, context, 2));
        }
        break;
      }
      default: {
        // SET ASIDE #7
        break;
      }
    }
  }

  /**
   * The target must be of the type that the case for clickKind casts to, otherwise onClick throws.
   */
  public ClickDispatcher(final Object target, final int clickKind) {
    super();
    this.clickKind = clickKind;
    this.target = target;
  }
}
