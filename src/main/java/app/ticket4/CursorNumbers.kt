/*
 * Reads a column as a nullable Long, treating missing columns and SQL NULL alike.
 */
package app.ticket4

import android.database.Cursor

/** The number in [column] of the current row, or null when the column is absent or holds NULL. */
fun Cursor.getNumberOrNull(column: String): Number? {
    val index = getColumnIndex(column)
    return if (index < 0 || isNull(index)) null else getLong(index)
}
