package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import mividor.ui.SurveyButtonViewHolder;

import java.util.Map;
import java.util.Set;

// SET ASIDE #1

import app.login.UpsertEntityCoroutine;

import app.purchase.DistanceProfileProduct;

import app.provider.ProductListView;

import app.model.RealtimeFavorite;

// SET ASIDE #2

import app.payment2.FavoriteActions;

import app.ticket.PanelSize;

import app.util2.AppUtilsKt;

// SET ASIDE #3

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.restful.TraceId;
import no.calvadex.mobile.view.module.CardNotificationPanel;
import no.calvadex.mobile.view.module.PurchaseDetailsView;
import no.calvadex.mobile.view.module.TicketSummaryPanel;
import no.calvadex.mobile.view.module.realtime.RealtimeFavoriteItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class serves several views; the target object must match the type that clickKind
 * expects, otherwise the cast throws ClassCastException.
 */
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
        // The survey address comes from a string resource.
        String url = ((Context) surveyButton.contextLazy.getValue()).getString(R.string.beta_survey_url);
        Intrinsics.checkNotNullExpressionValue(url, "getString(...)");
        Context context = (Context) surveyButton.contextLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(context, "<get-context>(...)");
        try {
          Intent intent = new Intent("android.intent.action.VIEW");
          intent.setData(Uri.parse(url));
          // Starting an activity from a context that may not be an activity needs the new-task
          // flag.
          intent.addFlags(268435456);
          context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
          // With no app able to open the address, the click only logs.
          e.printStackTrace();
        }
        break;
      }

      case 2: {
        final CardNotificationPanel panel = (CardNotificationPanel) target;
        // Focus is taken before the panel grows so the keyboard can then be hidden from it.
        panel.requestFocus();
        panel.setSize(PanelSize.FULL);
        AppUtilsKt.hideKeyboard(panel);
        break;
      }

      // SET ASIDE #5
      // SET ASIDE #6
      // Any unlisted kind is treated as a product list click.
      default: {
        // SET ASIDE #7
        break;
      }
    }
  }

  public ClickDispatcher(final Object target, final int clickKind) {
    super();
    this.clickKind = clickKind;
    this.target = target;
  }
}
