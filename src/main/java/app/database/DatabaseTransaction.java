package app.database;

import androidx.room.RoomDatabase;

/**
 * The Room database the DAOs run their statements on (QrCodeDao's adapters and delete queries take
 * it as their RoomDatabase); AppDatabase is one.
 */
public abstract class DatabaseTransaction extends RoomDatabase {
}
