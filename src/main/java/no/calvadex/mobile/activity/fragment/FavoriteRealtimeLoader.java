package no.calvadex.mobile.activity.fragment;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.exception.AppException;
import no.calvadex.mobile.exception.ErrorTextException;
import no.calvadex.mobile.restful.TraceId;
import no.calvadex.mobile.view.module.realtime.RealtimeFavoriteItem;

import analytics.AnalyticsLogger;
import app.fragment.controller.ErrorDialogController;
import app.fragment.controller.OfflineSnackbarController;
import app.loading.FragmentLocalRequest;
import app.model.RealtimeFavorite;
import text.TextCase;
import tracking.AnalyticsSource;
import ui.ViewHelper;

/**
 * Local request that saves or removes a realtime favorite and logs the change.
 */
public final class FavoriteRealtimeLoader extends FragmentLocalRequest {

  // 0 saves a new favorite, any other value removes it.
  public final int kind;
  public final Context context;
  public final NewRealtimeFavoriteFragment fragment3;
  public final RealtimeFavoriteItem item;
  public final RealtimeFavorite favorite;

  public FavoriteRealtimeLoader(
      Context context,
      NewRealtimeFavoriteFragment newRealtimeFavoriteFragment,
      RealtimeFavoriteItem realtimeFavoriteItem,
      RealtimeFavorite realtimeFavorite,
      ErrorDialogController errorDialogController,
      OfflineSnackbarController offlineSnackbarController,
      int i) {
    this.kind = i;
    this.context = context;
    this.fragment3 = newRealtimeFavoriteFragment;
    this.item = realtimeFavoriteItem;
    this.favorite = realtimeFavorite;
    // Fields are set before super so they are ready if the base constructor calls back into this
    // class.
    super(context, newRealtimeFavoriteFragment, errorDialogController, offlineSnackbarController);
  }

  @Override
  public final void onError(AppException e) {
    switch (this.kind) {
      case 0:
        // On save, an ErrorTextException is shown as the favorites-limit message instead of the
        // standard error handling.
        if (e instanceof ErrorTextException) {
          androidx.fragment.app.e0_2 fragment = fragment3;
          ib.b_2.K(fragment, "fragment");
          CharSequence text = fragment.getText(R.string.realtime_max_number_favorites);
          ib.b_2.J(text, "getText(...)");
          i8.o_2 snackBar = ViewHelper.makeSnackbar(text, fragment, 0);
          // No snackbar is shown when none could be made, for example without a view.
          if (snackBar != null) {
            snackBar.i();
          }
        } else {
          super.onError(e);
        }
        break;
      default:
        super.onError(e);
        break;
    }
  }

  @Override
  public final void onSuccess(Object obj) {
    switch (this.kind) {
      case 0:
        g((List) obj);
        return;
      default:
        g((List) obj);
        return;
    }
  }

  public final void g(List list) {
    RealtimeFavorite favorite = this.favorite;
    Context context = this.context;
    int kind = this.kind;
    NewRealtimeFavoriteFragment fragment = this.fragment3;
    RealtimeFavoriteItem item = this.item;
    switch (kind) {
      case 0:
        {
          ib.b_2.K(list, "data");
          item.setIsFavorite(true);
          TraceId fragmentTraceId = fragment.getFragmentTraceId();
          // The count logged is the list size minus one, e.g. 5 entries log 4.
          int favoriteCount = list.size() - 1;
          AnalyticsSource source = fragment.getSource();
          ib.b_2.K(context, "context");
          ib.b_2.K(fragmentTraceId, "traceId");
          ib.b_2.K(favorite, "realtimeFavorite");
          ib.b_2.K(source, "source");
          Map map = new LinkedHashMap<>();
          map.put("stop_name", favorite.stopName);
          map.put("line_name", favorite.lineName);
          map.put("destination", favorite.destination);
          map.put("realtime_favorite_count", favoriteCount);
          String sourceName = source.name();
          Locale locale = Locale.ENGLISH;
          // Source is lowercased with the English locale so the value is the same on any device
          // locale.
          map.put("source", TextCase.lowercase(locale, "ENGLISH", sourceName, locale, "toLowerCase(...)"));
          AnalyticsLogger.logEvent(context, fragmentTraceId, "save_new_realtime_favorite", map);
          return;
        }
      default:
        ib.b_2.K(list, "data");
        // Removal logs the list size plus one, e.g. 3 remaining entries log 4.
        item.setIsFavorite(false);
        AnalyticsLogger.logRealtimeFavoriteRemoved(
            context,
            fragment.getFragmentTraceId(),
            favorite,
            list.size() + 1,
            fragment.getSource());
        return;
    }
  }
}
