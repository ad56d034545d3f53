/*
 * A four-argument function whose behaviour is picked by kind, with the one captured value cast to
 * what that branch needs. Kind 1 resolves a typeface through a FontProvider's loader. Kind 0 runs
 * a composable item body and uses Compose's changed flags to skip work. Any other kind acts as a
 * SQLite cursor factory. The argument types must match the branch, or the casts throw
 * ClassCastException.
 */
package ui.compose

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface
import androidx.compose.runtime.Composer
import f2.FlagsValue
import f2.FontFamilyRequest
import f2.FontLoader
import f2.FontResultSuccess
import f2.FontStyleValue
import f2.WeightValue
import f5.CursorListener
import i2.FontProvider
import app.myplace.PurchaseSource2Cache
import z4.CursorQuery

class ArityDispatchFunction(val value: Any?, val kind: Int) :
    (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            1 -> {
                // resolves a typeface and keeps track of results that are not final yet
                val fontFamily = p1 as FontFamilyRequest?
                val fontWeight = p2 as FontStyleValue?
                val style = (p3 as WeightValue).value
                val synthesis = (p4 as FlagsValue).value
                val provider = value as FontProvider
                val fontLoader = provider.fontLoader as FontLoader
                val fontResult = fontLoader.resolve(fontFamily, fontWeight, style, synthesis)
                // A final result is returned at once and leaves the provider's cache untouched.
                if (fontResult is FontResultSuccess) {
                    return fontResult.value as Typeface
                }
                val previous = provider.cache
                // Otherwise the pending result is pushed onto the front of the provider's linked
                // cache, with next pointing at the old head. Its current value is returned as the
                // typeface for now.
                val tracker = PurchaseSource2Cache()
                tracker.result = fontResult
                tracker.next = previous
                val initial = fontResult.value
                tracker.initial = initial
                provider.cache = tracker
                return initial as Typeface
            }
            0 -> {
                // item content, skipped when nothing it reads has changed
                val composeSlot = p1 as ComposeSlot?
                (p2 as Number).toInt()
                val composer = p3 as Composer
                var changed = (p4 as Number).toInt()
                // When the slot bits (0xe) are still unset, composer.changed fills them: 4 means
                // the slot changed and 2 means it is the same.
                if ((changed and 0xe) == 0) {
                    changed = changed or if (composer.changed(composeSlot)) 4 else 2
                }
                // Skipping happens only when the masked bits equal 130, that is bit 2 (slot
                // unchanged) and bit 128 are set with bits 1, 8 and 512 clear, and the composer is
                // skipping. For example, changed = 0 with an unchanged slot becomes 2, and 2 and
                // 0x28b gives 2, not 130, so the body runs.
                if ((changed and 0x28b) == 130 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only the slot bits, changed and 0xe, are passed on to the item body.
                    @Suppress("UNCHECKED_CAST")
                    (value as (ComposeSlot?, Composer, Int) -> Unit).invoke(composeSlot, composer, changed and 0xe)
                }
                return Unit
            }
            else -> {
                // cursor factory that binds the query arguments before creating the cursor
                val database = p1 as SQLiteDatabase?
                val driver = p2 as SQLiteCursorDriver?
                val editTable = p3 as String?
                val query = p4 as SQLiteQuery?
                val cursorListener = value as CursorListener
                // query!! throws NullPointerException when the driver supplies no query. The
                // listener binds to the query before the SQLiteCursor is built on it.
                cursorListener.bindTo(CursorQuery(query!!))
                return SQLiteCursor(driver, editTable, query)
            }
        }
    }
}
