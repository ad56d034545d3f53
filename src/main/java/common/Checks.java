/*
 * Static forwards to Kotlin's Intrinsics checks, Hilt's preconditions, view binding's child lookup
 * and Room's query helper. Subclasses such as checks.Checks and RuntimeChecks expose the same
 * statics under their own names. Each method only passes its arguments through.
 */
package common;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.viewbinding.ViewBindings;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;

/** Checks the travel files call through one name: Kotlin's null checks, view lookups and the Hilt base checks. */
public class Checks {
  /**
   * The constructor is protected so the named subclasses can extend this class.
   */
  protected Checks() {}

  public static boolean areEqual(Object a, Object b) {
    // Null-safe equality: two nulls are equal, null and a value are not, and otherwise the first
    // value's equals decides.
    return Intrinsics.areEqual(a, b);
  }

  public static void checkNotNull(Object value) {
    Intrinsics.checkNotNull(value);
  }

  public static void checkNotNullParameter(Object value, String name) {
    // Throws NullPointerException naming the parameter when value is null, and does nothing
    // otherwise.
    Intrinsics.checkNotNullParameter(value, name);
  }

  /**
   * Identical to checkNotNullParameter, kept for callers that use this name.
   */
  public static void checkParameter(Object value, String name) {
    Intrinsics.checkNotNullParameter(value, name);
  }

  public static void checkNotNullExpressionValue(Object value, String expression) {
    Intrinsics.checkNotNullExpressionValue(value, expression);
  }

  public static void checkExpressionValueIsNotNull(Object value, String expression) {
    // Identical to checkNotNullExpressionValue.
    Intrinsics.checkNotNullExpressionValue(value, expression);
  }

  public static void throwUninitializedPropertyAccessException(String name) {
    Intrinsics.throwUninitializedPropertyAccessException(name);
  }

  public static void checkArgument(boolean condition, String message) {
    Preconditions.checkState(condition, message);
  }

  public static boolean isContextFixNeeded(Context context) {
    return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
  }

  public static <T extends View> T findChildView(View root, int id) {
    // Returns null when no view in root's subtree has the id. The caller's T is an unchecked cast,
    // so a wrong type fails later, at the point of use.
    return ViewBindings.findChildViewById(root, id);
  }

  public static <T extends View> T findChildViewById(View root, int id) {
    return ViewBindings.findChildViewById(root, id);
  }

  public static Cursor query(RoomDatabase database, SupportSQLiteQuery query, boolean maybeCopy) {
    // Passes a null cancellation signal, so the query cannot be cancelled from here, and the
    // caller must close the returned Cursor.
    return DBUtil.query(database, query, maybeCopy, null);
  }
}
