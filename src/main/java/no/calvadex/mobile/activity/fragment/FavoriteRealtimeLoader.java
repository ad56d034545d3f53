/*
 * Handles the result of saving or removing a realtime favorite for NewRealtimeFavoriteFragment. On
 * success the returned list reaches g, which sets the item's favorite flag and logs an analytics
 * event with a favorite count derived from the list size. On failure, a save that fails with
 * ErrorTextException shows a fixed snackbar, and every other error goes to the base request's
 * handling. The kind, fixed at construction, selects the branch in each of the three methods.
 */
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
import androidx.fragment.app.Fragment;
import cards.CardType;
import views.ViewHelper;
import com.google.android.material.snackbar.Snackbar;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteRealtimeLoader extends FragmentLocalRequest {

  // 0 saves a new favorite, any other value removes it.
  public final int kind;
  /**
   * Kept for the analytics calls in g; the same context is also handed to the base class.
   */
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
    super(context, newRealtimeFavoriteFragment, errorDialogController, offlineSnackbarController);
    this.kind = i;
    this.context = context;
    this.fragment3 = newRealtimeFavoriteFragment;
    this.item = realtimeFavoriteItem;
    this.favorite = realtimeFavorite;
  }

  @Override
  public final void onError(AppException e) {
    switch (this.kind) {
      case 0:
        // Any ErrorTextException during a save is shown with the fixed
        // realtime_max_number_favorites text, whatever the exception itself carries.
        if (e instanceof ErrorTextException) {
          Fragment fragment = fragment3;
          Intrinsics.checkNotNullParameter(fragment, "fragment");
          CharSequence text = fragment.getText(R.string.realtime_max_number_favorites);
          Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
          Snackbar snackBar = ViewHelper.makeSnackbar(text, fragment, 0);
          // makeSnackbar can return null, in which case nothing is shown.
          if (snackBar != null) {
            snackBar.show();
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
    // Both kinds cast the result to List and leave the branching to g; a result that is not a List
    // throws ClassCastException here.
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
          Intrinsics.checkNotNullParameter(list, "data");
          item.setIsFavorite(true);
          TraceId fragmentTraceId = fragment.getFragmentTraceId();
          // The logged count is one less than the list size: a list of 4 entries logs
          // realtime_favorite_count 3.
          int favoriteCount = list.size() - 1;
          CardType source = fragment.getSource();
          Intrinsics.checkNotNullParameter(context, "context");
          Intrinsics.checkNotNullParameter(fragmentTraceId, "traceId");
          Intrinsics.checkNotNullParameter(favorite, "realtimeFavorite");
          Intrinsics.checkNotNullParameter(source, "source");
          // LinkedHashMap keeps the parameters in the order they are put.
          Map map = new LinkedHashMap<>();
          map.put("stop_name", favorite.stopName);
          map.put("line_name", favorite.lineName);
          map.put("destination", favorite.destination);
          map.put("realtime_favorite_count", favoriteCount);
          String sourceName = source.name();
          Locale locale = Locale.ENGLISH;
          map.put("source", sourceName.toLowerCase(locale));
          AnalyticsLogger.logEvent(context, fragmentTraceId, "save_new_realtime_favorite", map);
          return;
        }
      default:
        Intrinsics.checkNotNullParameter(list, "data");
        item.setIsFavorite(false);
        // Removal uses the logger's own helper, with a count one more than the list size: a list
        // of 2 entries logs 3.
        AnalyticsLogger.logFavoriteRemoved(
            context,
            fragment.getFragmentTraceId(),
            favorite,
            list.size() + 1,
            fragment.getSource());
        return;
    }
  }
}
