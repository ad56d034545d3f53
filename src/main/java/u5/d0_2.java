/*
 * Creates, drops and validates the app's Room database schema, and forwards Room's lifecycle
 * events. Room's open helper calls createAllTables on a fresh database, dropAllTables for a
 * destructive migration, onValidateSchema after migrations, and the on* hooks around these steps.
 * Each hook forwards to the AppDatabase_Impl held in database, so the callbacks registered there
 * run. AppDatabase_Impl.TABLES drives both dropping and validation, so a table created here but
 * missing from that list is neither dropped nor checked.
 */
package u5;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import no.calvadex.mobile.db.AppDatabase_Impl;

/**
 * The schema delegate of {@link AppDatabase_Impl} (what Room's compiler writes as the anonymous
 * {@code RoomOpenHelper.Delegate} of {@code createOpenHelper}), for schema version 44. The table
 * SQL is the one of the entities' insert statements and of {@code migration.MigrationTo39}.
 */
public final class d0_2 extends RoomOpenHelper.Delegate {
    /**
     * Receives the create, open and destructive-migration notifications, so the database's own
     * callbacks see each event.
     */
    public final AppDatabase_Impl database;
    public final int kind;

    public d0_2(AppDatabase_Impl database, int version, int kind) {
        super(version);
        this.database = database;
        this.kind = kind;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // Every statement uses IF NOT EXISTS, so running this on a database that already has a
        // table leaves that table and its rows as they are. Each table is created before any index
        // on it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tickets` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ticket_id` INTEGER NOT NULL, `associated_order_id` INTEGER NOT NULL, `order_type` INTEGER NOT NULL, `name` TEXT NOT NULL, `temporarily_invalid_text` TEXT, `product_template_id` INTEGER NOT NULL, `action_id` INTEGER NOT NULL, `exclude_suggestion` INTEGER NOT NULL, `valid_start` INTEGER NOT NULL, `valid_end` INTEGER NOT NULL, `purchased` INTEGER NOT NULL, `cancelled` INTEGER NOT NULL, `reconstructed` INTEGER NOT NULL, `qr_code_start` INTEGER NOT NULL, `qr_code_end` INTEGER NOT NULL, `animation_start` INTEGER NOT NULL, `animation_end` INTEGER NOT NULL, `latest_start_date` INTEGER NOT NULL, `refresh_date` INTEGER NOT NULL, `zone_type` INTEGER NOT NULL, `adjacent_zones` INTEGER NOT NULL, `number_of_zones` INTEGER NOT NULL, `valid_all_zones` INTEGER NOT NULL, `needed_associated_zones` TEXT NOT NULL, `valid_area` TEXT NOT NULL, `price_text` TEXT NOT NULL, `payment_text` TEXT NOT NULL, `valid_restrictions` TEXT NOT NULL, `owner_name` TEXT NOT NULL, `birth_date` INTEGER, `last_date_to_stop_renewal` INTEGER NOT NULL, `remaining_consumptions` INTEGER, `consumption_validity` TEXT)");
        // Unique: at most one row per ticket_id. Storing a ticket that is already present fails a
        // plain INSERT and needs a replace or an update.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tickets_ticket_id` ON `tickets` (`ticket_id`)");
        // Not unique, because many tickets can share one product template; the index serves
        // lookups by template.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_tickets_product_template_id` ON `tickets` (`product_template_id`)");
        // No table in this schema has a FOREIGN KEY clause, so SQLite does not link these rows to
        // tickets. Deleting a ticket leaves its profile rows in place unless they are deleted too.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ticket_profiles` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ticket_id` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL, `count` INTEGER NOT NULL, `product_id` INTEGER NOT NULL)");
        // tickets_data has no ticket id column; its rows are told apart only by _id and version.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tickets_data` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `version` INTEGER NOT NULL, `data` TEXT NOT NULL, `qr_code` TEXT NOT NULL, `animation` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `pickup_codes` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pickup_code` TEXT NOT NULL, `pickup_url` TEXT NOT NULL, `pickup_code_id` INTEGER NOT NULL, `status` TEXT NOT NULL, `order_type` INTEGER NOT NULL, `name` TEXT NOT NULL, `product_template_id` INTEGER NOT NULL, `action_id` INTEGER NOT NULL, `exclude_suggestion` INTEGER NOT NULL, `purchased` INTEGER NOT NULL, `cancelled` INTEGER NOT NULL, `zone_type` INTEGER NOT NULL, `adjacent_zones` INTEGER NOT NULL, `number_of_zones` INTEGER NOT NULL, `valid_all_zones` INTEGER NOT NULL, `valid_area` TEXT NOT NULL, `price_text` TEXT NOT NULL, `payment_text` TEXT NOT NULL, `pickup_code_ref` TEXT NOT NULL)");
        // The same rule as for tickets: one row per pickup_code_id.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_pickup_codes_pickup_code_id` ON `pickup_codes` (`pickup_code_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_pickup_codes_product_template_id` ON `pickup_codes` (`product_template_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `pickup_code_profiles` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pickup_code_id` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL, `count` INTEGER NOT NULL, `product_id` INTEGER NOT NULL)");
        // Nothing in the schema derives name_uppercase from name, so whatever writes a stop
        // supplies both.
        db.execSQL("CREATE TABLE IF NOT EXISTS `stops` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `owner_id` INTEGER NOT NULL, `stop_id` TEXT NOT NULL, `name` TEXT NOT NULL, `name_uppercase` TEXT NOT NULL, `municipality_name` TEXT, `zone_id` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `stop_transport_sub_modes` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stop_primary_id` INTEGER NOT NULL, `mode` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `stops_history` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stop_id` TEXT NOT NULL, `last_used` INTEGER NOT NULL)");
        // One history row per stop_id. Recording a stop again has to replace or update the
        // existing row, or the unique index rejects the insert.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_stops_history_stop_id` ON `stops_history` (`stop_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `zones` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `owner_id` INTEGER NOT NULL, `zone_id` TEXT NOT NULL, `name` TEXT NOT NULL, `name_uppercase` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `zones_history` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zone_id` TEXT NOT NULL, `last_used` INTEGER NOT NULL, `owner_id` INTEGER NOT NULL)");
        // The unique index covers zone_id alone, not owner_id, so two owners' zones with the same
        // zone_id cannot both have a history row.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_zones_history_zone_id` ON `zones_history` (`zone_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `closest_stops` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stop_id` TEXT NOT NULL, `order_index` INTEGER NOT NULL, `time_of_fix` INTEGER NOT NULL)");
        // At most one closest_stops row per stop_id.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_closest_stops_stop_id` ON `closest_stops` (`stop_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `cache` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type_key` TEXT NOT NULL, `owner_id` INTEGER NOT NULL, `expiration_date` INTEGER NOT NULL, `language` TEXT NOT NULL, `version` TEXT NOT NULL, `content` TEXT NOT NULL)");
        // One cache entry per type_key, owner and language. The same content in another language
        // is a separate row, and a refresh must replace the existing row rather than add a second
        // one.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_cache_type_key_owner_id_language` ON `cache` (`type_key`, `owner_id`, `language`)");
        // ticket_zones and ticket_stops copy the zone or stop name onto each row instead of
        // pointing at the zones or stops tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ticket_zones` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ticket_id` INTEGER NOT NULL, `owner_id` INTEGER NOT NULL, `zone_id` TEXT NOT NULL, `name` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ticket_stops` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ticket_id` INTEGER NOT NULL, `owner_id` INTEGER NOT NULL, `stop_id` TEXT NOT NULL, `zone_id` TEXT NOT NULL, `name` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `pickup_code_zones` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pickup_code_id` INTEGER NOT NULL, `owner_id` INTEGER NOT NULL, `zone_id` TEXT NOT NULL, `name` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `pickup_code_stops` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pickup_code_id` INTEGER NOT NULL, `owner_id` INTEGER NOT NULL, `stop_id` TEXT NOT NULL, `zone_id` TEXT NOT NULL, `name` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `actions` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `allow_normal_purchase` INTEGER NOT NULL, `allow_pickup_code_purchase` INTEGER NOT NULL, `allow_third_part_purchase` INTEGER NOT NULL, `level` INTEGER NOT NULL, `zone_type` INTEGER NOT NULL, `max_ticket_count` INTEGER NOT NULL, `max_passengers` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `ticket_machine_info` TEXT NOT NULL, `icon_base64` TEXT NOT NULL, `min_number_of_zones` INTEGER NOT NULL, `max_number_of_zones` INTEGER NOT NULL, `child_free_weekend` INTEGER NOT NULL, `display_stops_tab` INTEGER NOT NULL, `display_zones_tab` INTEGER NOT NULL, `zone_stepper` INTEGER NOT NULL, `modules` TEXT NOT NULL, `transport_sub_mode` TEXT NOT NULL, `filter_destinations` INTEGER NOT NULL, `product_owner` INTEGER NOT NULL, `sale_from_date` INTEGER, `sale_to_date` INTEGER)");
        // Unique on the id column, which is kept separate from the local _id row key.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_actions_id` ON `actions` (`id`)");
        // There is no _id column. The composite primary key makes stop, line and destination
        // together one favourite, so the same line at one stop towards two destinations is stored
        // as two rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `realtime_favorites` (`stop_id` TEXT NOT NULL, `stop_name` TEXT NOT NULL, `line_id` TEXT NOT NULL, `line_name` TEXT NOT NULL, `destination` TEXT NOT NULL, `color` TEXT, `text_color` TEXT, `latitude` TEXT NOT NULL, `longitude` TEXT NOT NULL, `situation_subscription` INTEGER NOT NULL, PRIMARY KEY(`stop_id`, `line_id`, `destination`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `carnet_consumptions` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ticket_id` INTEGER NOT NULL, `start_date` INTEGER NOT NULL, `expiration_date` INTEGER NOT NULL)");
        // Keyed by the placeId text. latitude and longitude are REAL here, while
        // realtime_favorites keeps its coordinates as TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TblPlace` (`placeId` TEXT NOT NULL, `name` TEXT NOT NULL, `locality` TEXT NOT NULL, `county` TEXT NOT NULL, `street` TEXT, `transportationType` INTEGER, `secondaryTransportationType` INTEGER, `thirdTransportationType` INTEGER, `fourthTransportationType` INTEGER, `type` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`placeId`))");
        // The id is INTEGER PRIMARY KEY without NOT NULL, and SQLite assigns a new id when a row
        // is inserted with a null id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TblMyPlace` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `placeId` TEXT, `listPosition` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `TblRecentPlace` (`id` TEXT NOT NULL, `count` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // One row per from/to pair, so repeating the same search must replace or update that row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TblPreviousTravel` (`fromPlaceId` TEXT NOT NULL, `toPlaceId` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`fromPlaceId`, `toPlaceId`))");
        // The product catalogue (app.sync.importer.ProductImporter writes it, LoadProductOwnersCoroutine and
        // TicketService.lookupProducts read it): the columns its INSERT statements name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `product_owners` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `owner_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `terms_of_use` TEXT NOT NULL)");
        // pt_id is NOT NULL here but nullable in products.
        db.execSQL("CREATE TABLE IF NOT EXISTS `product_templates` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `product_owner_id` INTEGER NOT NULL, `all_zones_text` TEXT NOT NULL, `valid_ticket_desc` TEXT NOT NULL, `confirm_text` TEXT NOT NULL, `zone_type` TEXT NOT NULL, `pt_id` INTEGER NOT NULL, `purchase` INTEGER NOT NULL, `allow_pickup_code` INTEGER NOT NULL, `change_start_date` INTEGER NOT NULL, `cancel_ticket` INTEGER NOT NULL, `quick_purchase` INTEGER NOT NULL, `send_receipt` INTEGER NOT NULL, `nr_zones_valid_all` INTEGER NOT NULL, `max_total_passanger` INTEGER NOT NULL, `max_days_start_date` INTEGER NOT NULL, `min_allow_repurchase` INTEGER NOT NULL, `product_desc` TEXT NOT NULL, `min_count_discount` INTEGER NOT NULL, `valid_periods_for_purchase` TEXT NOT NULL, `valid_minutes_per_zone` TEXT NOT NULL, `allow_change_zones` INTEGER NOT NULL, `allow_set_expiration_date` INTEGER NOT NULL, `allow_additional_ticket` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `products` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pt_id` INTEGER, `product_id` INTEGER NOT NULL, `profile_text_id` INTEGER NOT NULL, `include_for_discount` INTEGER NOT NULL, `valid_from_date` INTEGER, `valid_to_date` INTEGER)");
        // Room's own table, holding the schema identity hash it compares on every open; a mismatch
        // tells Room the schema differs from what it expects.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed id, so running creation again
        // overwrites the stored hash instead of adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '08fd38cfa798537a8829b1b05bb944d2')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops the tables from the shared list rather than querying sqlite_master, so only listed
        // tables go. IF EXISTS lets a partly created database be dropped without error.
        for (String table : AppDatabase_Impl.TABLES) {
            db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
        // Runs after the loop, so the database's callbacks are told only once every listed table
        // is gone.
        database.dispatchDestructiveMigration(db);
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // Forwards to the database, so the callbacks registered there run once the new database
        // exists.
        database.dispatchCreate(db);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // The same forwarding happens on every open, including opens that needed no creation and
        // no migration.
        database.dispatchOpen(db);
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes Room's FTS content-sync triggers before the migration statements run, so those
        // statements do not fire them.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each table must be there after a migration; column-level checks are left to SQLite.
        for (String table : AppDatabase_Impl.TABLES) {
            // The table name is bound as a parameter, so it needs no quoting. count(*) always
            // yields one row, with 0 when the table is missing.
            android.database.Cursor cursor = db.query("SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new Object[]{table});
            try {
                // Stops at the first missing table, so the failure message names only that table.
                if (!cursor.moveToFirst() || cursor.getInt(0) == 0) {
                    return new RoomOpenHelper.ValidationResult(false, table + "(missing table)");
                }
            } finally {
                // The cursor is closed in finally, which covers the early return as well.
                cursor.close();
            }
        }
        // Reached only when every listed table was found; an empty table list also passes.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
