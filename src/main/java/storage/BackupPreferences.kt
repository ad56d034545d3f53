/*
 * Holds a mutable map snapshot of the backed-up preferences file. read copies every entry out of
 * the file. write clears the file and puts each entry back by its type, so keys missing from the
 * snapshot disappear from the file.
 */
package storage

import android.content.Context

/**
 * A copy of the preferences that Android backs up (the file "backup_preference"), taken with
 * [read] and put back whole with [write].
 */
class BackupPreferences(val preferences: MutableMap<String, Any?>) {

    companion object {
        const val NAME = "backup_preference"

        /** Reads the file as it is now: MODE_MULTI_PROCESS reloads it when a restore rewrote it behind the loaded copy. */
        @Suppress("DEPRECATION")
        fun read(context: Context): BackupPreferences =
            BackupPreferences(context.getSharedPreferences(NAME, Context.MODE_MULTI_PROCESS).all.toMutableMap())

        /**
         * Replaces the stored preferences with the snapshot's; values of a type preferences cannot
         * hold are left out.
         */
        fun write(snapshot: BackupPreferences, context: Context) {
            // clear() takes effect before the puts of the same editor, so the old keys go and the
            // snapshot's values stay.
            val editor = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().clear()
            for ((key, value) in snapshot.preferences) {
                // A null value matches no branch, so its key is not written; of a set, only its
                // String members are kept.
                when (value) {
                    is Boolean -> editor.putBoolean(key, value)
                    is Int -> editor.putInt(key, value)
                    is Long -> editor.putLong(key, value)
                    is Float -> editor.putFloat(key, value)
                    is String -> editor.putString(key, value)
                    is Set<*> -> editor.putStringSet(key, value.filterIsInstance<String>().toSet())
                }
            }
            // commit, since the backup agent's process may end right after onRestore
            editor.commit()
        }
    }
}
