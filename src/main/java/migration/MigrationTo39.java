/*
 * Moves the database to version 39 from either 37 or 38, depending on which constructor built the
 * instance. From 38 it renames a pickup code status, clears one cache type and runs a blocking
 * task given the registry. From 37 it removes old files and tables and recreates the cache, ticket
 * and pickup code tables with new layouts. It also rewrites product owner terms as plain text and
 * prunes or rewrites many shared preference entries before two final BackupSupport passes. The
 * variant field picks the branch, and payload holds the object that branch needs.
 */
package migration;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Base64;

import java.io.File;
import java.nio.charset.Charset;

import helpers.ComposeNodeHelper;
import instance.BackupSupport;
import iteration.ArrayElementIterator;
import keys.KeyUtils;
import layout.LayoutCallback;
import runtime.RuntimeHelpers;
import sqlapi.StatementHandle;
import sqldb.SqlDatabase;
import sqldb.SqlStatement;

/**
 * Migration for database.
 * Database version: 39
 */
public final class MigrationTo39 extends BaseMigration {

	/**
	 * 0 marks the start from 38 and runs the first branch. 1 marks the start from 37 and falls to
	 * the default branch.
	 */
	public final int variant;

	/**
	 * Holds the registry for variant 0 and the Context for variant 1. runMigration casts it back
	 * according to variant, so the pair must stay matched.
	 */
	public final Object payload;

	public MigrationTo39(UpgradeDialogState upgradeState, Context context) {
		super(37, 39, upgradeState, context);
		this.variant = 1;
		this.payload = context;
	}

	public MigrationTo39(UpgradeDialogState upgradeState, Context context, MigrationRegistry migrationRegistry) {
		super(38, 39, upgradeState, context);
		this.variant = 0;
		this.payload = migrationRegistry;
	}

	@Override
	public final void runMigration(SqlDatabase db) {
		switch (this.variant) {
			case 0 -> {
				// Rows stored with the single-L spelling are rewritten to the double-L spelling so
				// all rows use one value.
				db.execute(
					"UPDATE pickup_codes SET status = 'CANCELLED' WHERE status = 'CANCELED'"
				);
				db.execute(
					"DELETE FROM cache WHERE type_key = 'ptd'"
				);
				// The call runs inside runMigration, so any exception it throws reaches migrate
				// and is rethrown as MigrationException.
				RuntimeHelpers.runBlocking(new MyPlaceUITag((MigrationRegistry) this.payload, null));
			}
			default -> {
				Context context = (Context) this.payload;
				// Deleting the folder that holds the product icons
				File productIconsDirectory = new File(context.getFilesDir().toString() + "/product_icons");
				// listFiles returns null when the directory is missing or is not a directory, in
				// which case the loop is skipped. Files are deleted first because File.delete
				// removes a directory only when it is empty.
				File[] files = productIconsDirectory.listFiles();
				if (files != null) {
					ArrayElementIterator iterator = KeyUtils.iterator(files);
					while (iterator.hasNext()) {
						((File) iterator.next()).delete();
					}
				}
				productIconsDirectory.delete();

				File infoFile = new File(context.getFilesDir().toString(), "info.html");
				if (infoFile.exists()) {
					infoFile.delete();
				}
				// DROP TABLE IF EXISTS lets these statements run whether or not an earlier version
				// created the tables.
				ComposeNodeHelper.executeAll(db, "DROP TABLE IF EXISTS prices", "DROP TABLE IF EXISTS profiles",
						"DROP TABLE IF EXISTS profile_texts", "DROP TABLE IF EXISTS payment_ref");
				ComposeNodeHelper.executeAll(db, "DROP TABLE IF EXISTS auto_renews", "DROP TABLE IF EXISTS ruter_stops",
						"DROP TABLE IF EXISTS ruter_stops_history", "DROP TABLE IF EXISTS ruter_stops_nearby");
				// The stop and zone tables are recreated under new names with owner_id and
				// uppercase name columns.
				ComposeNodeHelper.executeAll(db, "DROP TABLE IF EXISTS ruter_zones_history", "DROP TABLE IF EXISTS ruter_zones",
						"DELETE FROM cache WHERE type_key = 'rs' OR type_key = 'rz'",
						"CREATE TABLE IF NOT EXISTS `stops` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `owner_id` INTEGER NOT NULL, `stop_id` TEXT NOT NULL, `name` TEXT NOT NULL, `name_uppercase` TEXT NOT NULL, `municipality_name` TEXT, `zone_id` TEXT NOT NULL)");
				ComposeNodeHelper.executeAll(db,
						"CREATE TABLE IF NOT EXISTS `stop_transport_sub_modes` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stop_primary_id` INTEGER NOT NULL, `mode` TEXT NOT NULL)",
						"CREATE TABLE IF NOT EXISTS `stops_history` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stop_id` TEXT NOT NULL, `last_used` INTEGER NOT NULL)",
						"CREATE UNIQUE INDEX `index_stops_history_stop_id` ON `stops_history` (`stop_id`)",
						"CREATE TABLE IF NOT EXISTS `zones` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `owner_id` INTEGER NOT NULL, `zone_id` TEXT NOT NULL, `name` TEXT NOT NULL, `name_uppercase` TEXT NOT NULL)");
				ComposeNodeHelper.executeAll(db,
						"CREATE TABLE IF NOT EXISTS `zones_history` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `zone_id` TEXT NOT NULL, `last_used` INTEGER NOT NULL, `owner_id` INTEGER NOT NULL)",
						"CREATE UNIQUE INDEX `index_zones_history_zone_id` ON `zones_history` (`zone_id`)",
						"CREATE TABLE IF NOT EXISTS `closest_stops` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stop_id` TEXT NOT NULL, `order_index` INTEGER NOT NULL, `time_of_fix` INTEGER NOT NULL)",
						"CREATE UNIQUE INDEX `index_closest_stops_stop_id` ON `closest_stops` (`stop_id`)");
				// Dropping and recreating cache discards all cached rows. The new unique index on
				// type_key, owner_id and language allows only one row per combination.
				ComposeNodeHelper.executeAll(db, "DROP TABLE IF EXISTS cache",
						"CREATE TABLE IF NOT EXISTS `cache` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type_key` TEXT NOT NULL, `owner_id` INTEGER NOT NULL, `expiration_date` INTEGER NOT NULL, `language` TEXT NOT NULL, `version` TEXT NOT NULL, `content` TEXT NOT NULL)",
						"CREATE UNIQUE INDEX `index_cache_type_key_owner_id_language` ON `cache` (`type_key`, `owner_id`, `language`)",
						"CREATE TABLE IF NOT EXISTS `actions` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `allow_normal_purchase` INTEGER NOT NULL, `allow_pickup_code_purchase` INTEGER NOT NULL, `allow_third_part_purchase` INTEGER NOT NULL, `level` INTEGER NOT NULL, `zone_type` INTEGER NOT NULL, `max_ticket_count` INTEGER NOT NULL, `max_passengers` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `ticket_machine_info` TEXT NOT NULL, `icon_base64` TEXT NOT NULL, `min_number_of_zones` INTEGER NOT NULL, `max_number_of_zones` INTEGER NOT NULL, `child_free_weekend` INTEGER NOT NULL, `display_stops_tab` INTEGER NOT NULL, `display_zones_tab` INTEGER NOT NULL, `zone_stepper` INTEGER NOT NULL, `modules` TEXT NOT NULL, `transport_sub_mode` TEXT NOT NULL, `filter_destinations` INTEGER NOT NULL, `product_owner` INTEGER NOT NULL, `sale_from_date` INTEGER, `sale_to_date` INTEGER)");
				db.execute("CREATE UNIQUE INDEX `index_actions_id` ON `actions` (`id`)");

				// Using new column "description" and converting terms_of_use to plain text
				StatementHandle updateStatement = db.compile("UPDATE product_owners SET terms_of_use = ? WHERE _id = ?");
				try (Cursor cursor = db.query("SELECT _id, terms_of_use FROM product_owners")) {
					while (cursor.moveToNext()) {
						// Bindings are cleared on each row so no value from the previous row
						// carries over.
						LayoutCallback binder = (LayoutCallback) updateStatement;
						binder.clearBindings();
						// terms_of_use is stored Base64 encoded. Its decoded bytes are read as
						// UTF-8 text and written back to the same row, keyed by _id.
						byte[] decoded = Base64.decode(cursor.getString(cursor.getColumnIndex("terms_of_use")), Base64.NO_WRAP);
						Charset charset = Charset.forName("UTF-8");
						binder.bindString(1, new String(decoded, charset));
						binder.bindLong(2, cursor.getLong(cursor.getColumnIndex("_id")));
						((SqlStatement) updateStatement).executeUpdate();
					}
				}
				// The column is added only after the rewrite loop, and then every existing row is
				// set to an empty string.
				db.execute("ALTER TABLE product_owners ADD COLUMN description TEXT");
				db.execute("UPDATE product_owners SET description = ''");

				SharedPreferences preferences = context.getSharedPreferences(
						context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
				// Each step is null-checked, so a missing preferences object or editor skips the
				// removal instead of throwing.
				if (preferences != null) {
					SharedPreferences.Editor editor = preferences.edit();
					if (editor != null) {
						SharedPreferences.Editor removedEditor = editor.remove("AgreementNotificationPref.agreementIdsInAlarmManager");
						if (removedEditor != null) {
							removedEditor.apply();
						}
					}
				}

				// Replacing a lastSaved of -1 with the current time and storing the value again.
				SharedPreferences sharedPreferences =
					context.getSharedPreferences(
						(context.getPackageName() + "_preferences"),
						Context.MODE_PRIVATE
					);
				long lastSaved =
					sharedPreferences.getLong("passwordPref.lastSaved", 0L);
				// For example, a stored -1 becomes the current time. A missing entry reads as 0,
				// and 0 or any other value is written back unchanged.
				if (lastSaved == -1L) lastSaved = System.currentTimeMillis();
				// previous is true only when the stored unblock timestamp lies in the future. A
				// missing entry reads as 0 and gives false.
				boolean previous =
					sharedPreferences.getLong("passwordPref.unblockPaymentCardTimestamp", 0L) > System.currentTimeMillis();

				SharedPreferences.Editor passwordEditor = sharedPreferences.edit();
				passwordEditor.remove("passwordPref.unblockPaymentCardTimestamp");
				passwordEditor.remove("passwordPref.unblockPaymentCardTitle");
				passwordEditor.remove("passwordPref.unblockPaymentCardBody");
				passwordEditor.putLong("passwordPref.lastSaved", lastSaved);
				// The blocked flag is written only when true, so when the timestamp has passed any
				// existing blocked value is left as it was.
				if (previous) {
					passwordEditor.putBoolean("passwordPref.blocked", previous);
				}
				// The three removals, the lastSaved write and the optional blocked flag go through
				// one editor and are applied together.
				passwordEditor.apply();

				sharedPreferences.edit().remove("isRegistrationIdStored")
					.apply();
				sharedPreferences.edit()
					.remove("UpgradeNotePref.rddfv").apply();

				SharedPreferences.Editor pickupCodeEditor = sharedPreferences.edit();
				pickupCodeEditor.remove("PickupCodePref.lastStatusUpdateMs");
				pickupCodeEditor.apply();

				SharedPreferences.Editor maintenanceEditor = sharedPreferences.edit();
				maintenanceEditor.remove("expectedWorkingAt");
				maintenanceEditor.remove("maintenanceMessageText");
				maintenanceEditor.remove("maintenanceTitleText");
				maintenanceEditor.apply();

				sharedPreferences.edit().remove("Survey.ConsentAssumedApproved").apply();
				// This entry lives in a separate preferences file, not the package default one
				// used above.
				context.getSharedPreferences(
					"backup_preference",
					Context.MODE_PRIVATE
				).edit().remove("Survey.HideCard").apply();

				// The XML file is removed directly from the shared_prefs directory beside the
				// app's files directory, not through the SharedPreferences API.
				new File(
					context.getFilesDir().getPath() + "/../shared_prefs/com.fluxloop.pinch.core.xml"
				).delete();

				// clear empties this whole preferences file.
				context.getSharedPreferences("AssociatePurchasePref", Context.MODE_PRIVATE)
					.edit().clear().apply();

				context.getSharedPreferences(
					context.getPackageName() + "_preferences",
					Context.MODE_PRIVATE
				).edit().remove("UpgradeNotePref.rv").apply();

				// Indices run inclusive from 0 to endIndex. For example, endIndex 2 removes
				// upgradeReq0, upgradeReq1 and upgradeReq2, and a negative endIndex removes
				// nothing.
				int endIndex = RuntimeHelpers.upgradeRequestLastIndex(context);
				for (int index = 0; index <= endIndex; index++) {
					sharedPreferences.edit().remove("upgradeReq" + index).apply();
				}

				// Dropping tickets here, and tickets_data below, and recreating both discards all
				// stored ticket rows in favour of the new layouts.
				ComposeNodeHelper.executeAll(db, "DROP TABLE IF EXISTS tickets",
						"CREATE TABLE IF NOT EXISTS `tickets` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ticket_id` INTEGER NOT NULL, `associated_order_id` INTEGER NOT NULL, `order_type` INTEGER NOT NULL, `name` TEXT NOT NULL, `product_template_id` INTEGER NOT NULL, `action_id` INTEGER NOT NULL, `exclude_suggestion` INTEGER NOT NULL, `valid_start` INTEGER NOT NULL, `valid_end` INTEGER NOT NULL, `purchased` INTEGER NOT NULL, `cancelled` INTEGER NOT NULL, `reconstructed` INTEGER NOT NULL, `qr_code_start` INTEGER NOT NULL, `qr_code_end` INTEGER NOT NULL, `animation_start` INTEGER NOT NULL, `animation_end` INTEGER NOT NULL, `latest_start_date` INTEGER NOT NULL, `refresh_date` INTEGER NOT NULL, `zone_type` INTEGER NOT NULL, `adjacent_zones` INTEGER NOT NULL, `number_of_zones` INTEGER NOT NULL, `valid_all_zones` INTEGER NOT NULL, `needed_associated_zones` TEXT NOT NULL, `valid_area` TEXT NOT NULL, `price_text` TEXT NOT NULL, `payment_text` TEXT NOT NULL, `valid_restrictions` TEXT NOT NULL, `owner_name` TEXT NOT NULL, `birth_date` INTEGER, `last_date_to_stop_renewal` INTEGER NOT NULL)",
						"CREATE UNIQUE INDEX `index_tickets_ticket_id` ON `tickets` (`ticket_id`)",
						"CREATE INDEX `index_tickets_product_template_id` ON `tickets` (`product_template_id`)");

				ComposeNodeHelper.executeAll(db,
						"CREATE TABLE IF NOT EXISTS `ticket_zones` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ticket_id` INTEGER NOT NULL, `owner_id` INTEGER NOT NULL, `zone_id` TEXT NOT NULL, `name` TEXT NOT NULL)",
						"CREATE TABLE IF NOT EXISTS `ticket_stops` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ticket_id` INTEGER NOT NULL, `owner_id` INTEGER NOT NULL, `stop_id` TEXT NOT NULL, `zone_id` TEXT NOT NULL, `name` TEXT NOT NULL)",
						"DROP TABLE tickets_data",
						"CREATE TABLE IF NOT EXISTS `tickets_data` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `version` INTEGER NOT NULL, `data` TEXT NOT NULL, `qr_code` TEXT NOT NULL, `animation` TEXT NOT NULL)");

				// pickup_codes is also dropped and recreated, so its existing rows are discarded.
				ComposeNodeHelper.executeAll(db, "DROP TABLE IF EXISTS pickup_codes",
						"CREATE TABLE IF NOT EXISTS `pickup_codes` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pickup_code` TEXT NOT NULL, `pickup_url` TEXT NOT NULL, `pickup_code_id` INTEGER NOT NULL, `status` TEXT NOT NULL, `order_type` INTEGER NOT NULL, `name` TEXT NOT NULL, `product_template_id` INTEGER NOT NULL, `action_id` INTEGER NOT NULL, `exclude_suggestion` INTEGER NOT NULL, `purchased` INTEGER NOT NULL, `cancelled` INTEGER NOT NULL, `zone_type` INTEGER NOT NULL, `adjacent_zones` INTEGER NOT NULL, `number_of_zones` INTEGER NOT NULL, `valid_all_zones` INTEGER NOT NULL, `valid_area` TEXT NOT NULL, `price_text` TEXT NOT NULL, `payment_text` TEXT NOT NULL, `pickup_code_ref` TEXT NOT NULL)",
						"CREATE UNIQUE INDEX `index_pickup_codes_pickup_code_id` ON `pickup_codes` (`pickup_code_id`)",
						"CREATE INDEX `index_pickup_codes_product_template_id` ON `pickup_codes` (`product_template_id`)");

				// product_templates keeps its rows. It gains allow_additional_ticket, which stays
				// NULL for existing rows, and valid_minutes_per_zone is set to the text [] in
				// every row.
				ComposeNodeHelper.executeAll(db,
						"CREATE TABLE IF NOT EXISTS `pickup_code_zones` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pickup_code_id` INTEGER NOT NULL, `owner_id` INTEGER NOT NULL, `zone_id` TEXT NOT NULL, `name` TEXT NOT NULL)",
						"CREATE TABLE IF NOT EXISTS `pickup_code_stops` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pickup_code_id` INTEGER NOT NULL, `owner_id` INTEGER NOT NULL, `stop_id` TEXT NOT NULL, `zone_id` TEXT NOT NULL, `name` TEXT NOT NULL)",
						"ALTER TABLE product_templates ADD COLUMN allow_additional_ticket BOOLEAN",
						"UPDATE product_templates SET valid_minutes_per_zone = '[]'");

				// These two passes run last, after every table above exists in its new form.
				BackupSupport.applyChanges(db);
				BackupSupport.applyFinalChanges(db);
			}
		}
	}
}
