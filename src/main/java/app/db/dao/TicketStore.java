/*
 * Reads purchase rows, each holding an optional ticket and an optional pickup code, from a
 * database cursor, and attaches profile, zone and stop rows loaded in bulk from six child tables.
 * The same class also saves and reads an installation record as a JSON file, detects a
 * cross-platform framework from the app's resources, assembles a key/value pair and formats a pair
 * of bounds. Which of these an instance can serve depends on the constructor used, recorded in
 * kind, and on what that constructor stored in the untyped fields first and second. loadTickets
 * makes two passes over one cursor: the first collects parent ids into six LongMaps, the six load
 * methods fill those maps' lists, and the second pass builds each Purchase from its row plus the
 * filled lists. getInstallationFile lazily derives the path that persistInstallation writes
 * through a temp file and readInstallation parses, and getFrameworkInfo caches its result in
 * second.
 */
package app.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.WindowInsetsAnimation;

import app.model.PickupCode;
import app.model.PickupCodeProfile;
import app.model.PickupStop;
import app.model.PickupZone;
import app.model.Purchase;
import app.model.TicketInfo;
import app.model.TicketProfile;
import app.model.TicketStop;
import app.model.TicketZone;

import app.pickup.PickupStatus;

import codes.ZoneTypeCodes;

import app.ticket.OrderType;
import app.ticket.ZoneType;

import queries.CursorQueries;

import helpers.DateTimeFormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

import database.DatabaseTransaction;
import database.SqlQuery;

import statements.QueryFactory;

import sql.SqlStatement;

import collection.LongMap;

import cursor.CursorUtils;

import helpers.ComposeNodeHelper;

import res.ResourceUtils;

import appinfo.FirebaseAppInfo;

import pair.KeyValue;

import installation.InstallationEntry;
import installation.InstallationStatus;

import converters.TypeConverters;

import platform.FrameworkInfo;

import range.Bound;

import graphics.BoundsValue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * One holder type with two untyped slots, whose meaning depends on the constructor. Each method
 * casts first or second to the type it expects, so a method called on an instance built by a
 * different constructor fails with a ClassCastException or a NullPointerException rather than with
 * a clear error.
 */
public final class TicketStore {
    /**
     * Set once by every constructor: 0 for a database transaction, 2 for window-insets bounds, 4
     * for a pair of Bound values, 5 for a Context, 7 for app info, 9 for an object paired with the
     * creating thread, or any value passed explicitly. Only toString reads it, and only the value
     * 2 changes its output.
     */
    public final int kind;
    /**
     * Holds the DatabaseTransaction for the loaders, the Context for framework detection, the key
     * for build(), the lazily created installation File, or the lower bound, depending on the
     * constructor.
     */
    public Object first;
    /**
     * Holds the TypeConverters instance, the FirebaseAppInfo used for file paths, the value for
     * build(), the cached FrameworkInfo, the creating Thread or the upper bound, depending on the
     * constructor.
     */
    public Object second;

    /**
     * Leaves first and second null, so whoever uses this instance must assign them directly before
     * calling build(), which throws if either one is still null.
     */
    public TicketStore(final int kind) {
        this.kind = kind;
    }

    /**
     * Fills, in place, the lists already stored as values in the map, one list per pickup code row
     * id used as a key. Child rows whose pickup_code_id is not a key in the map are skipped, and
     * nothing is returned; loadTickets relies on these same list objects being filled.
     */
    public final void loadPickupCodeProfiles(final LongMap byPickupCodeId) {
        // An empty map would produce an "IN ()" clause with no parameters, so the method returns
        // before building any SQL and the caller's map stays as it was.
        if (byPickupCodeId.isEmpty()) {
            return;
        }
        // SQLite limits the number of bound parameters per statement, traditionally to 999, and
        // this statement binds one parameter per key. Larger maps are handed to the chunking
        // helper together with a callback that calls back into this object.
        if (byPickupCodeId.size() > 999) {
            // Too many ids for one statement; load them in chunks.
            DateTimeFormatUtils.fetchInChunks(byPickupCodeId, new EventCallbackLambda(this, 3));
            return;
        }
        // The column order in this SELECT fixes the positional indexes 0 to 4 read below, so any
        // column added or reordered here must be matched in the constructor call.
        final StringBuilder sb = ComposeNodeHelper.newBuilder("SELECT `_id`,`pickup_code_id`,`profile_id`,`count`,`product_id` FROM `pickup_code_profiles` WHERE `pickup_code_id` IN (");
        final int size = byPickupCodeId.size();
        // Appends exactly one "?" per key, so the placeholder count matches the bind loop below;
        // for example, three keys give "IN (?,?,?)".
        CursorUtils.appendPlaceholders(size, sb);
        sb.append(")");
        final String sql = sb.toString();
        // The statement is sized to the key count, which is the same count used for the
        // placeholders and the bind loop.
        final SqlQuery statement = QueryFactory.acquire(size, sql);
        // SQLite bind indexes start at 1, while LongMap positions start at 0, so the two counters
        // advance together offset by one.
        int argIndex = 1;
        for (int i = 0; i < byPickupCodeId.size(); ++i, ++argIndex) {
            statement.bindLong(argIndex, byPickupCodeId.keyAt(i));
        }
        // Requires first to be a DatabaseTransaction, which only the DatabaseTransaction
        // constructor guarantees.
        final Cursor cursor = CursorQueries.query((DatabaseTransaction)this.first, statement, false);
        try {
            // The column is looked up by name because its value is the map key. If the column is
            // absent, the method returns with every list left empty, and the finally block still
            // closes the cursor.
            final int idColumn = CursorUtils.getColumnIndex(cursor, "pickup_code_id");
            if (idColumn == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                // Key lookup ties the child row to its parent's list; several child rows for one
                // parent all land in the same list.
                final ArrayList list = (ArrayList)byPickupCodeId.get(cursor.getLong(idColumn));
                if (list == null) {
                    continue;
                }
                // Reads all five selected columns by position as ints, so _id and the three other
                // columns are narrowed to int even though the map key was read as a long.
                list.add(new PickupCodeProfile(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3), cursor.getInt(4)));
            }
        }
        finally {
            // Runs on every exit, including the early return for a missing column and any
            // exception thrown while reading rows.
            cursor.close();
        }
    }

    /**
     * Same pattern as the profile loader, but for pickup_code_stops: each child row's
     * pickup_code_id selects the parent's list, and a PickupStop is appended to it.
     */
    public final void loadPickupCodeStops(final LongMap byPickupCodeId) {
        if (byPickupCodeId.isEmpty()) {
            return;
        }
        // One bound parameter per key; maps over 999 entries go through the chunked path instead
        // of a single IN list.
        if (byPickupCodeId.size() > 999) {
            // Too many ids for one statement; load them in chunks.
            DateTimeFormatUtils.fetchInChunks(byPickupCodeId, new EventCallbackLambda(this, 5));
            return;
        }
        // Six columns are selected, so positions 0 to 5 are read below in this order.
        final StringBuilder sb = ComposeNodeHelper.newBuilder("SELECT `_id`,`pickup_code_id`,`owner_id`,`stop_id`,`zone_id`,`name` FROM `pickup_code_stops` WHERE `pickup_code_id` IN (");
        final int size = byPickupCodeId.size();
        CursorUtils.appendPlaceholders(size, sb);
        sb.append(")");
        final String sql = sb.toString();
        final SqlQuery statement = QueryFactory.acquire(size, sql);
        int argIndex = 1;
        for (int i = 0; i < byPickupCodeId.size(); ++i, ++argIndex) {
            statement.bindLong(argIndex, byPickupCodeId.keyAt(i));
        }
        // The query runs on the transaction in first, exactly as in the other loaders.
        final Cursor cursor = CursorQueries.query((DatabaseTransaction)this.first, statement, false);
        try {
            // Without the pickup_code_id column no row can be matched to a parent, so the lists
            // stay empty.
            final int idColumn = CursorUtils.getColumnIndex(cursor, "pickup_code_id");
            if (idColumn == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                final ArrayList list = (ArrayList)byPickupCodeId.get(cursor.getLong(idColumn));
                if (list == null) {
                    continue;
                }
                // _id is read as a long, the two id columns as ints, and stop_id, zone_id and name
                // as strings, following the SELECT order.
                list.add(new PickupStop(cursor.getLong(0), cursor.getInt(1), cursor.getInt(2), cursor.getString(3), cursor.getString(4), cursor.getString(5)));
            }
        }
        finally {
            cursor.close();
        }
    }

    /**
     * Same pattern for pickup_code_zones, appending a PickupZone to each parent's list.
     */
    public final void loadPickupCodeZones(final LongMap byPickupCodeId) {
        if (byPickupCodeId.isEmpty()) {
            return;
        }
        // Maps over 999 entries are chunked, as in the other loaders.
        if (byPickupCodeId.size() > 999) {
            // Too many ids for one statement; load them in chunks.
            DateTimeFormatUtils.fetchInChunks(byPickupCodeId, new EventCallbackLambda(this, 0));
            return;
        }
        // Five columns are selected: 0 _id, 1 pickup_code_id, 2 owner_id, 3 zone_id, 4 name.
        final StringBuilder sb = ComposeNodeHelper.newBuilder("SELECT `_id`,`pickup_code_id`,`owner_id`,`zone_id`,`name` FROM `pickup_code_zones` WHERE `pickup_code_id` IN (");
        final int size = byPickupCodeId.size();
        CursorUtils.appendPlaceholders(size, sb);
        sb.append(")");
        final String sql = sb.toString();
        final SqlQuery statement = QueryFactory.acquire(size, sql);
        int argIndex = 1;
        for (int i = 0; i < byPickupCodeId.size(); ++i, ++argIndex) {
            statement.bindLong(argIndex, byPickupCodeId.keyAt(i));
        }
        final Cursor cursor = CursorQueries.query((DatabaseTransaction)this.first, statement, false);
        try {
            // A missing key column ends the method with the lists unchanged.
            final int idColumn = CursorUtils.getColumnIndex(cursor, "pickup_code_id");
            if (idColumn == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                final ArrayList list = (ArrayList)byPickupCodeId.get(cursor.getLong(idColumn));
                if (list == null) {
                    continue;
                }
                // The arguments do not follow SELECT order: after _id comes zone_id (position 3)
                // as a string, then pickup_code_id and owner_id (positions 1 and 2) as ints, then
                // name (position 4). Keep this order if the PickupZone constructor or the SELECT
                // changes.
                list.add(new PickupZone(cursor.getLong(0), cursor.getString(3), cursor.getInt(1), cursor.getInt(2), cursor.getString(4)));
            }
        }
        finally {
            cursor.close();
        }
    }

    /**
     * Ticket-side counterpart of the pickup code profile loader. The keys are ticket row ids,
     * matched against ticket_id in ticket_profiles.
     */
    public final void loadTicketProfiles(final LongMap byTicketId) {
        if (byTicketId.isEmpty()) {
            return;
        }
        // Same 999-parameter split as above, but with the ticket-profile callback.
        if (byTicketId.size() > 999) {
            // Too many ids for one statement; load them in chunks.
            DateTimeFormatUtils.fetchInChunks(byTicketId, new EventCallbackLambda(this, 2));
            return;
        }
        // Column positions 0 to 4 here mirror those of pickup_code_profiles, with ticket_id in
        // place of pickup_code_id.
        final StringBuilder sb = ComposeNodeHelper.newBuilder("SELECT `_id`,`ticket_id`,`profile_id`,`count`,`product_id` FROM `ticket_profiles` WHERE `ticket_id` IN (");
        final int size = byTicketId.size();
        CursorUtils.appendPlaceholders(size, sb);
        sb.append(")");
        final String sql = sb.toString();
        final SqlQuery statement = QueryFactory.acquire(size, sql);
        int argIndex = 1;
        for (int i = 0; i < byTicketId.size(); ++i, ++argIndex) {
            statement.bindLong(argIndex, byTicketId.keyAt(i));
        }
        final Cursor cursor = CursorQueries.query((DatabaseTransaction)this.first, statement, false);
        try {
            // The ticket_id column both selects the parent list and confirms the expected schema;
            // without it, nothing is added.
            final int idColumn = CursorUtils.getColumnIndex(cursor, "ticket_id");
            if (idColumn == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                final ArrayList list = (ArrayList)byTicketId.get(cursor.getLong(idColumn));
                if (list == null) {
                    continue;
                }
                // All five columns are read as ints in SELECT order, as in the pickup code profile
                // loader.
                list.add(new TicketProfile(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3), cursor.getInt(4)));
            }
        }
        finally {
            cursor.close();
        }
    }

    /**
     * Fills each ticket's list with TicketStop rows from ticket_stops whose ticket_id is among the
     * map's keys.
     */
    public final void loadTicketStops(final LongMap byTicketId) {
        if (byTicketId.isEmpty()) {
            return;
        }
        // Large key sets are delegated to the chunked path.
        if (byTicketId.size() > 999) {
            // Too many ids for one statement; load them in chunks.
            DateTimeFormatUtils.fetchInChunks(byTicketId, new EventCallbackLambda(this, 1));
            return;
        }
        // Six columns; positions 3 to 5 are text and are read with getString below.
        final StringBuilder sb = ComposeNodeHelper.newBuilder("SELECT `_id`,`ticket_id`,`owner_id`,`stop_id`,`zone_id`,`name` FROM `ticket_stops` WHERE `ticket_id` IN (");
        final int size = byTicketId.size();
        CursorUtils.appendPlaceholders(size, sb);
        sb.append(")");
        final String sql = sb.toString();
        final SqlQuery statement = QueryFactory.acquire(size, sql);
        int argIndex = 1;
        for (int i = 0; i < byTicketId.size(); ++i, ++argIndex) {
            statement.bindLong(argIndex, byTicketId.keyAt(i));
        }
        final Cursor cursor = CursorQueries.query((DatabaseTransaction)this.first, statement, false);
        try {
            // Returns early, with the lists untouched, if ticket_id is not in the result.
            final int idColumn = CursorUtils.getColumnIndex(cursor, "ticket_id");
            if (idColumn == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                final ArrayList list = (ArrayList)byTicketId.get(cursor.getLong(idColumn));
                if (list == null) {
                    continue;
                }
                // Argument order follows the SELECT: long _id, int ticket_id and owner_id, then
                // the three strings.
                list.add(new TicketStop(cursor.getLong(0), cursor.getInt(1), cursor.getInt(2), cursor.getString(3), cursor.getString(4), cursor.getString(5)));
            }
        }
        finally {
            cursor.close();
        }
    }

    /**
     * Fills each ticket's list with TicketZone rows from ticket_zones whose ticket_id is among the
     * map's keys.
     */
    public final void loadTicketZones(final LongMap byTicketId) {
        if (byTicketId.isEmpty()) {
            return;
        }
        // Large key sets are delegated to the chunked path.
        if (byTicketId.size() > 999) {
            // Too many ids for one statement; load them in chunks.
            DateTimeFormatUtils.fetchInChunks(byTicketId, new EventCallbackLambda(this, 4));
            return;
        }
        // Five columns, laid out like pickup_code_zones.
        final StringBuilder sb = ComposeNodeHelper.newBuilder("SELECT `_id`,`ticket_id`,`owner_id`,`zone_id`,`name` FROM `ticket_zones` WHERE `ticket_id` IN (");
        final int size = byTicketId.size();
        CursorUtils.appendPlaceholders(size, sb);
        sb.append(")");
        final String sql = sb.toString();
        final SqlQuery statement = QueryFactory.acquire(size, sql);
        int argIndex = 1;
        for (int i = 0; i < byTicketId.size(); ++i, ++argIndex) {
            statement.bindLong(argIndex, byTicketId.keyAt(i));
        }
        final Cursor cursor = CursorQueries.query((DatabaseTransaction)this.first, statement, false);
        try {
            // No ticket_id column means no row can be placed, so the method stops.
            final int idColumn = CursorUtils.getColumnIndex(cursor, "ticket_id");
            if (idColumn == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                final ArrayList list = (ArrayList)byTicketId.get(cursor.getLong(idColumn));
                if (list == null) {
                    continue;
                }
                // As for PickupZone, zone_id (position 3) is passed second and ticket_id and
                // owner_id (positions 1 and 2) follow it, so argument order differs from SELECT
                // order.
                list.add(new TicketZone(cursor.getLong(0), cursor.getString(3), cursor.getInt(1), cursor.getInt(2), cursor.getString(4)));
            }
        }
        finally {
            cursor.close();
        }
    }

    /**
     * Reports every missing part at once. If both are null, str becomes " key value" and the
     * exception message reads "Missing required properties: key value"; if only second is null,
     * the message ends with " value". Both fields are cast to String, so non-String contents throw
     * ClassCastException.
     */
    public final KeyValue build() {
        // Each missing name is appended with a leading space, so the message needs no separator
        // logic.
        String str = "";
        if (this.first == null) {
            str = " key";
        }
        if (this.second == null) {
            str = str.concat(" value");
        }
        // An empty accumulator means both fields were present.
        if (str.isEmpty()) {
            return new KeyValue((String)this.first, (String)this.second);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * Lazily builds the installation file path in the app's files directory from the app id, for
     * example "PersistedInstallation.<appId>.json". It needs second to hold a FirebaseAppInfo, as
     * set by that constructor, and caches the File in first.
     */
    public final File getInstallationFile() {
        // First check without the lock skips synchronization once the path exists; the second
        // check inside the lock stops two threads from both building it.
        if (this.first == null) {
            synchronized (this) {
                if (this.first == null) {
                    final FirebaseAppInfo appInfo = (FirebaseAppInfo)this.second;
                    // The app info must be initialized before its context and app id are read.
                    appInfo.ensureInitialized();
                    this.first = new File(appInfo.context.getFilesDir(), "PersistedInstallation." + ((FirebaseAppInfo)this.second).getAppId() + ".json");
                }
            }
        }
        return (File)this.first;
    }

    /**
     * Returns one Purchase per cursor row, in cursor order. Each row can carry a ticket, a pickup
     * code, both or neither, and the six child lists are attached from bulk queries rather than
     * from one query per row.
     */
    public final ArrayList loadTickets(final SqlStatement statement) {
        ((DatabaseTransaction)this.first).assertNotSuspended();
        // This query passes true where the child loaders pass false; the cursor is reused for two
        // passes and is closed in the finally block below.
        final Cursor cursor = CursorQueries.query((DatabaseTransaction)this.first, statement, true);
        try {
            // Every column index is resolved by name once, before the loop. A column missing from
            // the result yields -1, and each read below then falls back to a default instead of
            // reading.
            final int groupSortKeyColumn = CursorUtils.getColumnIndex(cursor, "group_sort_key");
            final int ticketIdColumn = CursorUtils.getColumnIndex(cursor, "ticket__id");
            final int ticketTicketIdColumn = CursorUtils.getColumnIndex(cursor, "ticket_ticket_id");
            final int ticketOrderIdColumn = CursorUtils.getColumnIndex(cursor, "ticket_associated_order_id");
            final int ticketOrderTypeColumn = CursorUtils.getColumnIndex(cursor, "ticket_order_type");
            final int ticketNameColumn = CursorUtils.getColumnIndex(cursor, "ticket_name");
            final int ticketInvalidTextColumn = CursorUtils.getColumnIndex(cursor, "ticket_temporarily_invalid_text");
            final int ticketTemplateColumn = CursorUtils.getColumnIndex(cursor, "ticket_product_template_id");
            final int ticketActionColumn = CursorUtils.getColumnIndex(cursor, "ticket_action_id");
            final int ticketExcludeColumn = CursorUtils.getColumnIndex(cursor, "ticket_exclude_suggestion");
            final int ticketValidStartColumn = CursorUtils.getColumnIndex(cursor, "ticket_valid_start");
            final int ticketValidEndColumn = CursorUtils.getColumnIndex(cursor, "ticket_valid_end");
            final int ticketPurchasedColumn = CursorUtils.getColumnIndex(cursor, "ticket_purchased");
            final int ticketCancelledColumn = CursorUtils.getColumnIndex(cursor, "ticket_cancelled");
            final int ticketReconstructedColumn = CursorUtils.getColumnIndex(cursor, "ticket_reconstructed");
            final int ticketQrStartColumn = CursorUtils.getColumnIndex(cursor, "ticket_qr_code_start");
            final int ticketQrEndColumn = CursorUtils.getColumnIndex(cursor, "ticket_qr_code_end");
            final int ticketAnimationStartColumn = CursorUtils.getColumnIndex(cursor, "ticket_animation_start");
            final int ticketAnimationEndColumn = CursorUtils.getColumnIndex(cursor, "ticket_animation_end");
            final int ticketLatestStartColumn = CursorUtils.getColumnIndex(cursor, "ticket_latest_start_date");
            final int ticketRefreshColumn = CursorUtils.getColumnIndex(cursor, "ticket_refresh_date");
            final int ticketZoneTypeColumn = CursorUtils.getColumnIndex(cursor, "ticket_zone_type");
            final int ticketAdjacentColumn = CursorUtils.getColumnIndex(cursor, "ticket_adjacent_zones");
            final int ticketZoneCountColumn = CursorUtils.getColumnIndex(cursor, "ticket_number_of_zones");
            final int ticketAllZonesColumn = CursorUtils.getColumnIndex(cursor, "ticket_valid_all_zones");
            final int ticketNeededZonesColumn = CursorUtils.getColumnIndex(cursor, "ticket_needed_associated_zones");
            final int ticketAreaColumn = CursorUtils.getColumnIndex(cursor, "ticket_valid_area");
            final int ticketPriceColumn = CursorUtils.getColumnIndex(cursor, "ticket_price_text");
            final int ticketPaymentColumn = CursorUtils.getColumnIndex(cursor, "ticket_payment_text");
            final int ticketRestrictionsColumn = CursorUtils.getColumnIndex(cursor, "ticket_valid_restrictions");
            final int ticketOwnerColumn = CursorUtils.getColumnIndex(cursor, "ticket_owner_name");
            final int ticketBirthDateColumn = CursorUtils.getColumnIndex(cursor, "ticket_birth_date");
            final int ticketStopRenewalColumn = CursorUtils.getColumnIndex(cursor, "ticket_last_date_to_stop_renewal");
            final int ticketConsumptionsColumn = CursorUtils.getColumnIndex(cursor, "ticket_remaining_consumptions");
            final int ticketConsumptionValidityColumn = CursorUtils.getColumnIndex(cursor, "ticket_consumption_validity");
            final int pickupIdColumn = CursorUtils.getColumnIndex(cursor, "pickup_code__id");
            final int pickupCodeColumn = CursorUtils.getColumnIndex(cursor, "pickup_code_pickup_code");
            final int pickupUrlColumn = CursorUtils.getColumnIndex(cursor, "pickup_code_pickup_url");
            final int pickupCodeIdColumn = CursorUtils.getColumnIndex(cursor, "pickup_code_pickup_code_id");
            final int pickupStatusColumn = CursorUtils.getColumnIndex(cursor, "pickup_code_status");
            final int pickupOrderTypeColumn = CursorUtils.getColumnIndex(cursor, "pickup_code_order_type");
            final int pickupNameColumn = CursorUtils.getColumnIndex(cursor, "pickup_code_name");
            final int pickupTemplateColumn = CursorUtils.getColumnIndex(cursor, "pickup_code_product_template_id");
            final int pickupActionColumn = CursorUtils.getColumnIndex(cursor, "pickup_code_action_id");
            final int pickupExcludeColumn = CursorUtils.getColumnIndex(cursor, "pickup_code_exclude_suggestion");
            final int pickupPurchasedColumn = CursorUtils.getColumnIndex(cursor, "pickup_code_purchased");
            final int pickupCancelledColumn = CursorUtils.getColumnIndex(cursor, "pickup_code_cancelled");
            final int pickupZoneTypeColumn = CursorUtils.getColumnIndex(cursor, "pickup_code_zone_type");
            final int pickupAdjacentColumn = CursorUtils.getColumnIndex(cursor, "pickup_code_adjacent_zones");
            final int pickupZoneCountColumn = CursorUtils.getColumnIndex(cursor, "pickup_code_number_of_zones");
            final int pickupAllZonesColumn = CursorUtils.getColumnIndex(cursor, "pickup_code_valid_all_zones");
            final int pickupAreaColumn = CursorUtils.getColumnIndex(cursor, "pickup_code_valid_area");
            final int pickupPriceColumn = CursorUtils.getColumnIndex(cursor, "pickup_code_price_text");
            final int pickupPaymentColumn = CursorUtils.getColumnIndex(cursor, "pickup_code_payment_text");
            final int pickupRefColumn = CursorUtils.getColumnIndex(cursor, "pickup_code_pickup_code_ref");
            // Six maps from parent row id to child list: three keyed by the ticket row id and
            // three by the pickup code row id. The load methods fill the lists, and the second
            // pass hands them to the purchases.
            final LongMap ticketProfiles = new LongMap();
            final LongMap pickupCodeProfiles = new LongMap();
            final LongMap ticketZones = new LongMap();
            final LongMap ticketStops = new LongMap();
            final LongMap pickupCodeZones = new LongMap();
            final LongMap pickupCodeStops = new LongMap();
            // First pass: collect the parent ids so the child rows can be loaded in bulk.
            while (cursor.moveToNext()) {
                Long ticketProfileKey;
                if (cursor.isNull(ticketIdColumn)) {
                    ticketProfileKey = null;
                }
                else {
                    ticketProfileKey = cursor.getLong(ticketIdColumn);
                }
                // containsKey keeps the first list, so a ticket that appears on several rows gets
                // one key, and every row for it later receives the same list object.
                if (ticketProfileKey != null && !ticketProfiles.containsKey(ticketProfileKey)) {
                    ticketProfiles.put(ticketProfileKey, new ArrayList());
                }
                Long pickupProfileKey;
                if (cursor.isNull(pickupIdColumn)) {
                    pickupProfileKey = null;
                }
                else {
                    pickupProfileKey = cursor.getLong(pickupIdColumn);
                }
                if (pickupProfileKey != null && !pickupCodeProfiles.containsKey(pickupProfileKey)) {
                    pickupCodeProfiles.put(pickupProfileKey, new ArrayList());
                }
                Long ticketZoneKey;
                if (cursor.isNull(ticketIdColumn)) {
                    ticketZoneKey = null;
                }
                else {
                    ticketZoneKey = cursor.getLong(ticketIdColumn);
                }
                if (ticketZoneKey != null && !ticketZones.containsKey(ticketZoneKey)) {
                    ticketZones.put(ticketZoneKey, new ArrayList());
                }
                Long ticketStopKey;
                if (cursor.isNull(ticketIdColumn)) {
                    ticketStopKey = null;
                }
                else {
                    ticketStopKey = cursor.getLong(ticketIdColumn);
                }
                if (ticketStopKey != null && !ticketStops.containsKey(ticketStopKey)) {
                    ticketStops.put(ticketStopKey, new ArrayList());
                }
                Long pickupZoneKey;
                if (cursor.isNull(pickupIdColumn)) {
                    pickupZoneKey = null;
                }
                else {
                    pickupZoneKey = cursor.getLong(pickupIdColumn);
                }
                if (pickupZoneKey != null && !pickupCodeZones.containsKey(pickupZoneKey)) {
                    pickupCodeZones.put(pickupZoneKey, new ArrayList());
                }
                Long pickupStopKey;
                if (cursor.isNull(pickupIdColumn)) {
                    pickupStopKey = null;
                }
                else {
                    pickupStopKey = cursor.getLong(pickupIdColumn);
                }
                if (pickupStopKey != null && !pickupCodeStops.containsKey(pickupStopKey)) {
                    pickupCodeStops.put(pickupStopKey, new ArrayList());
                }
            }
            // Moves back before the first row so that the second moveToNext loop starts again at
            // row 0.
            cursor.moveToPosition(-1);
            // All six loads finish before the second pass, so the lists it attaches are already
            // complete.
            this.loadTicketProfiles(ticketProfiles);
            this.loadPickupCodeProfiles(pickupCodeProfiles);
            this.loadTicketZones(ticketZones);
            this.loadTicketStops(ticketStops);
            this.loadPickupCodeZones(pickupCodeZones);
            this.loadPickupCodeStops(pickupCodeStops);
            // Sized to the row count, since exactly one Purchase is added per row.
            final ArrayList purchases = new ArrayList<Purchase>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Declared outside the pickup code block and left at 0 when the
                // pickup_code_cancelled column is absent, because that field is only assigned when
                // the column exists.
                long pickupCancelled = 0L;
                TicketInfo singleTicket = null;
                // The labeled block lets the all-null check leave singleTicket null and skip every
                // field read.
                readTicket: {
                    // A row whose ticket columns are all missing or null has no ticket.
                    if ((ticketIdColumn == -1 || cursor.isNull(ticketIdColumn))
                            && (ticketTicketIdColumn == -1 || cursor.isNull(ticketTicketIdColumn))
                            && (ticketOrderIdColumn == -1 || cursor.isNull(ticketOrderIdColumn))
                            && (ticketOrderTypeColumn == -1 || cursor.isNull(ticketOrderTypeColumn))
                            && (ticketNameColumn == -1 || cursor.isNull(ticketNameColumn))
                            && (ticketInvalidTextColumn == -1 || cursor.isNull(ticketInvalidTextColumn))
                            && (ticketTemplateColumn == -1 || cursor.isNull(ticketTemplateColumn))
                            && (ticketActionColumn == -1 || cursor.isNull(ticketActionColumn))
                            && (ticketExcludeColumn == -1 || cursor.isNull(ticketExcludeColumn))
                            && (ticketValidStartColumn == -1 || cursor.isNull(ticketValidStartColumn))
                            && (ticketValidEndColumn == -1 || cursor.isNull(ticketValidEndColumn))
                            && (ticketPurchasedColumn == -1 || cursor.isNull(ticketPurchasedColumn))
                            && (ticketCancelledColumn == -1 || cursor.isNull(ticketCancelledColumn))
                            && (ticketReconstructedColumn == -1 || cursor.isNull(ticketReconstructedColumn))
                            && (ticketQrStartColumn == -1 || cursor.isNull(ticketQrStartColumn))
                            && (ticketQrEndColumn == -1 || cursor.isNull(ticketQrEndColumn))
                            && (ticketAnimationStartColumn == -1 || cursor.isNull(ticketAnimationStartColumn))
                            && (ticketAnimationEndColumn == -1 || cursor.isNull(ticketAnimationEndColumn))
                            && (ticketLatestStartColumn == -1 || cursor.isNull(ticketLatestStartColumn))
                            && (ticketRefreshColumn == -1 || cursor.isNull(ticketRefreshColumn))
                            && (ticketZoneTypeColumn == -1 || cursor.isNull(ticketZoneTypeColumn))
                            && (ticketAdjacentColumn == -1 || cursor.isNull(ticketAdjacentColumn))
                            && (ticketZoneCountColumn == -1 || cursor.isNull(ticketZoneCountColumn))
                            && (ticketAllZonesColumn == -1 || cursor.isNull(ticketAllZonesColumn))
                            && (ticketNeededZonesColumn == -1 || cursor.isNull(ticketNeededZonesColumn))
                            && (ticketAreaColumn == -1 || cursor.isNull(ticketAreaColumn))
                            && (ticketPriceColumn == -1 || cursor.isNull(ticketPriceColumn))
                            && (ticketPaymentColumn == -1 || cursor.isNull(ticketPaymentColumn))
                            && (ticketRestrictionsColumn == -1 || cursor.isNull(ticketRestrictionsColumn))
                            && (ticketOwnerColumn == -1 || cursor.isNull(ticketOwnerColumn))
                            && (ticketBirthDateColumn == -1 || cursor.isNull(ticketBirthDateColumn))
                            && (ticketStopRenewalColumn == -1 || cursor.isNull(ticketStopRenewalColumn))
                            && (ticketConsumptionsColumn == -1 || cursor.isNull(ticketConsumptionsColumn))
                            && (ticketConsumptionValidityColumn == -1 || cursor.isNull(ticketConsumptionValidityColumn))) {
                        singleTicket = null;
                        break readTicket;
                    }
                    // Each field falls back to 0, false or null when its column is missing from
                    // the cursor.
                    final int id = (ticketIdColumn == -1) ? 0 : cursor.getInt(ticketIdColumn);
                    final long ticketId = (ticketTicketIdColumn == -1) ? 0L : cursor.getLong(ticketTicketIdColumn);
                    final long orderId = (ticketOrderIdColumn == -1) ? 0L : cursor.getLong(ticketOrderIdColumn);
                    // Finds the enum constant by its code with a linear scan of values(). An
                    // unmatched code, for example 99 when no constant has it, becomes UNDEFINED; a
                    // missing column gives null instead.
                    OrderType orderType;
                    if (ticketOrderTypeColumn != -1) {
                        final int orderCode = cursor.getInt(ticketOrderTypeColumn);
                        orderType = null;
                        for (final OrderType candidate : OrderType.values()) {
                            if (candidate.code == orderCode) {
                                orderType = candidate;
                                break;
                            }
                        }
                        if (orderType == null) {
                            orderType = OrderType.UNDEFINED;
                        }
                    }
                    else {
                        orderType = null;
                    }
                    String name;
                    if (ticketNameColumn == -1) {
                        name = null;
                    }
                    else {
                        name = cursor.getString(ticketNameColumn);
                    }
                    String invalidationText;
                    // Unlike name, this field is explicitly null-checked, so a NULL cell yields
                    // null.
                    if (ticketInvalidTextColumn == -1 || cursor.isNull(ticketInvalidTextColumn)) {
                        invalidationText = null;
                    }
                    else {
                        invalidationText = cursor.getString(ticketInvalidTextColumn);
                    }
                    final int templateId = (ticketTemplateColumn == -1) ? 0 : cursor.getInt(ticketTemplateColumn);
                    final int actionId = (ticketActionColumn == -1) ? 0 : cursor.getInt(ticketActionColumn);
                    final boolean excludeSuggestion = (ticketExcludeColumn == -1) ? false : (cursor.getInt(ticketExcludeColumn) != 0);
                    final long validStart = (ticketValidStartColumn == -1) ? 0L : cursor.getLong(ticketValidStartColumn);
                    final long validEnd = (ticketValidEndColumn == -1) ? 0L : cursor.getLong(ticketValidEndColumn);
                    long purchased;
                    if (ticketPurchasedColumn == -1) {
                        purchased = 0L;
                    }
                    else {
                        purchased = cursor.getLong(ticketPurchasedColumn);
                    }
                    long cancelled;
                    if (ticketCancelledColumn == -1) {
                        cancelled = 0L;
                    }
                    else {
                        cancelled = cursor.getLong(ticketCancelledColumn);
                    }
                    long reconstructed;
                    if (ticketReconstructedColumn == -1) {
                        reconstructed = 0L;
                    }
                    else {
                        reconstructed = cursor.getLong(ticketReconstructedColumn);
                    }
                    long qrStart;
                    if (ticketQrStartColumn == -1) {
                        qrStart = 0L;
                    }
                    else {
                        qrStart = cursor.getLong(ticketQrStartColumn);
                    }
                    long qrEnd;
                    if (ticketQrEndColumn == -1) {
                        qrEnd = 0L;
                    }
                    else {
                        qrEnd = cursor.getLong(ticketQrEndColumn);
                    }
                    long animationStart;
                    if (ticketAnimationStartColumn == -1) {
                        animationStart = 0L;
                    }
                    else {
                        animationStart = cursor.getLong(ticketAnimationStartColumn);
                    }
                    long animationEnd;
                    if (ticketAnimationEndColumn == -1) {
                        animationEnd = 0L;
                    }
                    else {
                        animationEnd = cursor.getLong(ticketAnimationEndColumn);
                    }
                    long latestStart;
                    if (ticketLatestStartColumn == -1) {
                        latestStart = 0L;
                    }
                    else {
                        latestStart = cursor.getLong(ticketLatestStartColumn);
                    }
                    long refreshDate;
                    if (ticketRefreshColumn == -1) {
                        refreshDate = 0L;
                    }
                    else {
                        refreshDate = cursor.getLong(ticketRefreshColumn);
                    }
                    // Stored zone type codes are mapped back to ZoneType through ZoneTypeCodes.
                    final ZoneType zoneType = (ticketZoneTypeColumn == -1) ? null : ZoneTypeCodes.fromCode(cursor.getInt(ticketZoneTypeColumn));
                    boolean adjacentZones;
                    if (ticketAdjacentColumn == -1) {
                        adjacentZones = false;
                    }
                    else {
                        adjacentZones = (cursor.getInt(ticketAdjacentColumn) != 0);
                    }
                    final int zoneCount = (ticketZoneCountColumn == -1) ? 0 : cursor.getInt(ticketZoneCountColumn);
                    boolean allZones;
                    if (ticketAllZonesColumn == -1) {
                        allZones = false;
                    }
                    else {
                        allZones = (cursor.getInt(ticketAllZonesColumn) != 0);
                    }
                    List neededZones;
                    if (ticketNeededZonesColumn == -1) {
                        neededZones = null;
                    }
                    else {
                        // The needed zones are stored as a single string and turned back into a
                        // list by the shared converter.
                        neededZones = TypeConverters.zoneListFromString(cursor.getString(ticketNeededZonesColumn));
                    }
                    String validArea;
                    if (ticketAreaColumn == -1) {
                        validArea = null;
                    }
                    else {
                        validArea = cursor.getString(ticketAreaColumn);
                    }
                    String priceText;
                    if (ticketPriceColumn == -1) {
                        priceText = null;
                    }
                    else {
                        priceText = cursor.getString(ticketPriceColumn);
                    }
                    String paymentText;
                    if (ticketPaymentColumn == -1) {
                        paymentText = null;
                    }
                    else {
                        paymentText = cursor.getString(ticketPaymentColumn);
                    }
                    String restrictions;
                    if (ticketRestrictionsColumn == -1) {
                        restrictions = null;
                    }
                    else {
                        restrictions = cursor.getString(ticketRestrictionsColumn);
                    }
                    String ownerName;
                    if (ticketOwnerColumn == -1) {
                        ownerName = null;
                    }
                    else {
                        ownerName = cursor.getString(ticketOwnerColumn);
                    }
                    // A boxed Long keeps a NULL birth date distinct from 0.
                    Long birthDate;
                    if (ticketBirthDateColumn != -1) {
                        if (cursor.isNull(ticketBirthDateColumn)) {
                            birthDate = null;
                        }
                        else {
                            birthDate = cursor.getLong(ticketBirthDateColumn);
                        }
                    }
                    else {
                        birthDate = null;
                    }
                    long stopRenewal;
                    if (ticketStopRenewalColumn == -1) {
                        stopRenewal = 0L;
                    }
                    else {
                        stopRenewal = cursor.getLong(ticketStopRenewalColumn);
                    }
                    // Integer rather than int, so that a missing column and a NULL cell both give
                    // null instead of 0.
                    Integer consumptions;
                    if (ticketConsumptionsColumn != -1 && !cursor.isNull(ticketConsumptionsColumn)) {
                        consumptions = cursor.getInt(ticketConsumptionsColumn);
                    }
                    else {
                        consumptions = null;
                    }
                    // The duration stays null when its column is missing or NULL; otherwise the
                    // stored string is parsed by the converter.
                    Duration consumptionValidity = null;
                    readDuration: {
                        if (ticketConsumptionValidityColumn != -1) {
                            String duration;
                            if (cursor.isNull(ticketConsumptionValidityColumn)) {
                                duration = null;
                            }
                            else {
                                duration = cursor.getString(ticketConsumptionValidityColumn);
                            }
                            if (duration != null) {
                                consumptionValidity = TypeConverters.durationFromString(duration);
                                break readDuration;
                            }
                        }
                        consumptionValidity = null;
                    }
                    // Arguments follow the column order declared above; the constructor takes 34
                    // values, so keep this order when adding a field.
                    singleTicket = new TicketInfo(id, ticketId, orderId, orderType, name, invalidationText, templateId, actionId, excludeSuggestion, validStart, validEnd, purchased, cancelled, reconstructed, qrStart, qrEnd, animationStart, animationEnd, latestStart, refreshDate, zoneType, adjacentZones, zoneCount, allZones, neededZones, validArea, priceText, paymentText, restrictions, ownerName, birthDate, stopRenewal, consumptions, consumptionValidity);
                }
                PickupCode multiTicket = null;
                // Mirrors the ticket block: all pickup code columns missing or NULL means the row
                // has no pickup code.
                readPickupCode: {
                    // A row whose pickup code columns are all missing or null has no pickup code.
                    if ((pickupIdColumn == -1 || cursor.isNull(pickupIdColumn))
                            && (pickupCodeColumn == -1 || cursor.isNull(pickupCodeColumn))
                            && (pickupUrlColumn == -1 || cursor.isNull(pickupUrlColumn))
                            && (pickupCodeIdColumn == -1 || cursor.isNull(pickupCodeIdColumn))
                            && (pickupStatusColumn == -1 || cursor.isNull(pickupStatusColumn))
                            && (pickupOrderTypeColumn == -1 || cursor.isNull(pickupOrderTypeColumn))
                            && (pickupNameColumn == -1 || cursor.isNull(pickupNameColumn))
                            && (pickupTemplateColumn == -1 || cursor.isNull(pickupTemplateColumn))
                            && (pickupActionColumn == -1 || cursor.isNull(pickupActionColumn))
                            && (pickupExcludeColumn == -1 || cursor.isNull(pickupExcludeColumn))
                            && (pickupPurchasedColumn == -1 || cursor.isNull(pickupPurchasedColumn))
                            && (pickupCancelledColumn == -1 || cursor.isNull(pickupCancelledColumn))
                            && (pickupZoneTypeColumn == -1 || cursor.isNull(pickupZoneTypeColumn))
                            && (pickupAdjacentColumn == -1 || cursor.isNull(pickupAdjacentColumn))
                            && (pickupZoneCountColumn == -1 || cursor.isNull(pickupZoneCountColumn))
                            && (pickupAllZonesColumn == -1 || cursor.isNull(pickupAllZonesColumn))
                            && (pickupAreaColumn == -1 || cursor.isNull(pickupAreaColumn))
                            && (pickupPriceColumn == -1 || cursor.isNull(pickupPriceColumn))
                            && (pickupPaymentColumn == -1 || cursor.isNull(pickupPaymentColumn))
                            && (pickupRefColumn == -1 || cursor.isNull(pickupRefColumn))) {
                        multiTicket = null;
                        break readPickupCode;
                    }
                    // As with tickets, missing columns default to 0, false or null.
                    final int pickupId = (pickupIdColumn == -1) ? 0 : cursor.getInt(pickupIdColumn);
                    String pickupCode;
                    if (pickupCodeColumn == -1) {
                        pickupCode = null;
                    }
                    else {
                        pickupCode = cursor.getString(pickupCodeColumn);
                    }
                    String pickupUrl;
                    if (pickupUrlColumn == -1) {
                        pickupUrl = null;
                    }
                    else {
                        pickupUrl = cursor.getString(pickupUrlColumn);
                    }
                    long pickupCodeId;
                    if (pickupCodeIdColumn == -1) {
                        pickupCodeId = 0L;
                    }
                    else {
                        pickupCodeId = cursor.getLong(pickupCodeIdColumn);
                    }
                    // Status is stored as text and parsed by the converter; a missing column gives
                    // null.
                    final PickupStatus status = (pickupStatusColumn == -1) ? null : TypeConverters.pickupStatusFromString(cursor.getString(pickupStatusColumn));
                    OrderType pickupOrderType;
                    // Same code-to-enum scan as for tickets, with UNDEFINED for unknown codes.
                    if (pickupOrderTypeColumn != -1) {
                        final int orderCode = cursor.getInt(pickupOrderTypeColumn);
                        pickupOrderType = null;
                        for (final OrderType candidate : OrderType.values()) {
                            if (candidate.code == orderCode) {
                                pickupOrderType = candidate;
                                break;
                            }
                        }
                        if (pickupOrderType == null) {
                            pickupOrderType = OrderType.UNDEFINED;
                        }
                    }
                    else {
                        pickupOrderType = null;
                    }
                    String pickupName;
                    if (pickupNameColumn == -1) {
                        pickupName = null;
                    }
                    else {
                        pickupName = cursor.getString(pickupNameColumn);
                    }
                    final int pickupTemplateId = (pickupTemplateColumn == -1) ? 0 : cursor.getInt(pickupTemplateColumn);
                    final int pickupActionId = (pickupActionColumn == -1) ? 0 : cursor.getInt(pickupActionColumn);
                    final boolean pickupExclude = (pickupExcludeColumn == -1) ? false : (cursor.getInt(pickupExcludeColumn) != 0);
                    long pickupPurchased;
                    if (pickupPurchasedColumn == -1) {
                        pickupPurchased = 0L;
                    }
                    else {
                        pickupPurchased = cursor.getLong(pickupPurchasedColumn);
                    }
                    // Assigns the variable declared before the ticket block; it keeps 0 when the
                    // column is missing.
                    if (pickupCancelledColumn != -1) {
                        pickupCancelled = cursor.getLong(pickupCancelledColumn);
                    }
                    final ZoneType pickupZoneType = (pickupZoneTypeColumn == -1) ? null : ZoneTypeCodes.fromCode(cursor.getInt(pickupZoneTypeColumn));
                    boolean pickupAdjacent;
                    if (pickupAdjacentColumn == -1) {
                        pickupAdjacent = false;
                    }
                    else {
                        pickupAdjacent = (cursor.getInt(pickupAdjacentColumn) != 0);
                    }
                    final int pickupZoneCount = (pickupZoneCountColumn == -1) ? 0 : cursor.getInt(pickupZoneCountColumn);
                    boolean pickupAllZones;
                    if (pickupAllZonesColumn == -1) {
                        pickupAllZones = false;
                    }
                    else {
                        pickupAllZones = (cursor.getInt(pickupAllZonesColumn) != 0);
                    }
                    String pickupArea;
                    if (pickupAreaColumn == -1) {
                        pickupArea = null;
                    }
                    else {
                        pickupArea = cursor.getString(pickupAreaColumn);
                    }
                    String pickupPrice;
                    if (pickupPriceColumn == -1) {
                        pickupPrice = null;
                    }
                    else {
                        pickupPrice = cursor.getString(pickupPriceColumn);
                    }
                    String pickupPayment;
                    if (pickupPaymentColumn == -1) {
                        pickupPayment = null;
                    }
                    else {
                        pickupPayment = cursor.getString(pickupPaymentColumn);
                    }
                    String pickupRef;
                    if (pickupRefColumn == -1) {
                        pickupRef = null;
                    }
                    else {
                        pickupRef = cursor.getString(pickupRefColumn);
                    }
                    // Builds the PickupCode from 20 values in column order.
                    multiTicket = new PickupCode(pickupId, pickupCode, pickupUrl, pickupCodeId, status, pickupOrderType, pickupName, pickupTemplateId, pickupActionId, pickupExclude, pickupPurchased, pickupCancelled, pickupZoneType, pickupAdjacent, pickupZoneCount, pickupAllZones, pickupArea, pickupPrice, pickupPayment, pickupRef);
                }
                // Second lookup of the same keys used in the first pass. A row with a parent id
                // gets the shared, already filled list from the map; a row with a NULL id gets a
                // fresh empty list of its own.
                Long ticketProfileKey;
                if (cursor.isNull(ticketIdColumn)) {
                    ticketProfileKey = null;
                }
                else {
                    ticketProfileKey = cursor.getLong(ticketIdColumn);
                }
                ArrayList ticketProfileList;
                if (ticketProfileKey != null) {
                    ticketProfileList = (ArrayList)ticketProfiles.get(ticketProfileKey);
                }
                else {
                    ticketProfileList = new ArrayList();
                }
                Long pickupProfileKey;
                if (cursor.isNull(pickupIdColumn)) {
                    pickupProfileKey = null;
                }
                else {
                    pickupProfileKey = cursor.getLong(pickupIdColumn);
                }
                ArrayList pickupProfileList;
                if (pickupProfileKey != null) {
                    pickupProfileList = (ArrayList)pickupCodeProfiles.get(pickupProfileKey);
                }
                else {
                    pickupProfileList = new ArrayList();
                }
                Long ticketZoneKey;
                if (cursor.isNull(ticketIdColumn)) {
                    ticketZoneKey = null;
                }
                else {
                    ticketZoneKey = cursor.getLong(ticketIdColumn);
                }
                ArrayList ticketZoneList;
                if (ticketZoneKey != null) {
                    ticketZoneList = (ArrayList)ticketZones.get(ticketZoneKey);
                }
                else {
                    ticketZoneList = new ArrayList();
                }
                Long ticketStopKey;
                if (cursor.isNull(ticketIdColumn)) {
                    ticketStopKey = null;
                }
                else {
                    ticketStopKey = cursor.getLong(ticketIdColumn);
                }
                ArrayList ticketStopList;
                if (ticketStopKey != null) {
                    ticketStopList = (ArrayList)ticketStops.get(ticketStopKey);
                }
                else {
                    ticketStopList = new ArrayList();
                }
                Long pickupZoneKey;
                if (cursor.isNull(pickupIdColumn)) {
                    pickupZoneKey = null;
                }
                else {
                    pickupZoneKey = cursor.getLong(pickupIdColumn);
                }
                ArrayList pickupZoneList;
                if (pickupZoneKey != null) {
                    pickupZoneList = (ArrayList)pickupCodeZones.get(pickupZoneKey);
                }
                else {
                    pickupZoneList = new ArrayList();
                }
                Long pickupStopKey;
                if (cursor.isNull(pickupIdColumn)) {
                    pickupStopKey = null;
                }
                else {
                    pickupStopKey = cursor.getLong(pickupIdColumn);
                }
                ArrayList pickupStopList;
                if (pickupStopKey != null) {
                    pickupStopList = (ArrayList)pickupCodeStops.get(pickupStopKey);
                }
                else {
                    pickupStopList = new ArrayList();
                }
                // Attaches the optional ticket and pickup code and all six lists, which are never
                // null. The product type is set only when group_sort_key is present, converted
                // from its stored int.
                final Purchase purchase = new Purchase();
                if (groupSortKeyColumn != -1) {
                    purchase.setProductType(TypeConverters.productTypeFromInt(cursor.getInt(groupSortKeyColumn)));
                }
                purchase.setTicket(singleTicket);
                purchase.setPickupCode(multiTicket);
                purchase.setTicketProfiles(ticketProfileList);
                purchase.setPickupCodeProfiles(pickupProfileList);
                purchase.setTicketZones(ticketZoneList);
                purchase.setTicketStops(ticketStopList);
                purchase.setPickupCodeZones(pickupZoneList);
                purchase.setPickupCodeStops(pickupStopList);
                purchases.add(purchase);
            }
            // Rows with neither ticket nor pickup code still produce a Purchase, holding two null
            // parts and empty lists.
            return purchases;
        }
        finally {
            cursor.close();
        }
    }

    /**
     * Detects and caches, in second, which framework the app was built with; first must be a
     * Context. The first call fills the cache and later calls return the same FrameworkInfo.
     */
    public final FrameworkInfo getFrameworkInfo() {
        if (this.second == null) {
            final FrameworkInfo info = new FrameworkInfo();
            // The result keeps a reference back to this object.
            info.owner = this;
            // Unity builds carry their version as a string resource, Flutter builds carry this asset.
            final int resourceId = ResourceUtils.getResourceId((Context)this.first, "com.google.firebase.crashlytics.unity_version", "string");
            detect: {
                // getIdentifier-style lookups return 0 when no such resource exists, so a non-zero
                // id means the version string resource is bundled and its text becomes the
                // version.
                if (resourceId != 0) {
                    info.name = "Unity";
                    info.version = ((Context)this.first).getResources().getString(resourceId);
                    Log.isLoggable("FirebaseCrashlytics", 2);
                }
                else {
                    noFlutter: {
                        // With no AssetManager the Flutter probe is skipped and the result falls
                        // through to a null name and version.
                        if (((Context)this.first).getAssets() != null) {
                            try {
                                // Only the asset's existence matters; the stream is closed at once
                                // and its content is never read.
                                final InputStream stream = ((Context)this.first).getAssets().open("flutter_assets/NOTICES.Z");
                                if (stream != null) {
                                    stream.close();
                                }
                            }
                            catch (IOException e) {
                                // An IOException, for example from a missing asset, leaves the
                                // probe, so neither Unity nor Flutter is reported.
                                break noFlutter;
                            }
                            info.name = "Flutter";
                            // No version is available for this case.
                            info.version = null;
                            Log.isLoggable("FirebaseCrashlytics", 2);
                            break detect;
                        }
                    }
                    // Reached when neither probe matched; both fields are set explicitly to null.
                    info.name = null;
                    info.version = null;
                }
            }
            // Stored only after detection completes, so a later call reuses it without probing the
            // resources again.
            this.second = info;
        }
        return (FrameworkInfo)this.second;
    }

    /**
     * Saves the installation record as JSON under fixed keys. It first writes a temp file in the
     * same directory, then renames it onto the installation path, so readers never see a
     * half-written file. Any JSON or IO failure is swallowed, leaving the previous file in place,
     * and the caller is not told.
     */
    public final void persistInstallation(final InstallationEntry entry) {
        try {
            final JSONObject json = new JSONObject();
            json.put("Fid", entry.fid);
            // The status is stored as its ordinal, and readInstallation turns it back by indexing
            // values(), so the InstallationStatus constant order must not change.
            json.put("Status", entry.status.ordinal());
            json.put("AuthToken", entry.authToken);
            json.put("RefreshToken", entry.refreshToken);
            json.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs);
            json.put("ExpiresInSecs", entry.expiresInSecs);
            json.put("FisError", entry.fisError);
            final FirebaseAppInfo appInfo = (FirebaseAppInfo)this.second;
            appInfo.ensureInitialized();
            // Creating the temp file in the files directory keeps it on the same filesystem as the
            // target, which the rename needs.
            final File file = File.createTempFile("PersistedInstallation", "tmp", appInfo.context.getFilesDir());
            final FileOutputStream out = new FileOutputStream(file);
            out.write(json.toString().getBytes("UTF-8"));
            // The bytes must be flushed and closed before the rename, or the renamed file could be
            // incomplete.
            out.close();
            // getInstallationFile may build the target path lazily here; a failed rename becomes
            // an IOException and is swallowed by the catch below.
            if (!file.renameTo(this.getInstallationFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        }
        catch (JSONException | IOException e) {
        }
    }

    /**
     * Reads the installation file written by persistInstallation and rebuilds the entry. A
     * missing, unreadable or malformed file becomes an empty JSON object, so each field takes its
     * default: null strings, status ordinal 0 and zero times.
     */
    public final InstallationEntry readInstallation() {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The file is read in 16384-byte chunks into a growing buffer, so files of any size are
        // read completely before parsing.
        final byte[] buffer = new byte[16384];
        JSONObject json;
        try {
            try (FileInputStream in = new FileInputStream(this.getInstallationFile())) {
                while (true) {
                    final int read = in.read(buffer, 0, 16384);
                    // read returns -1 at end of file, and only then is the collected text parsed.
                    if (read < 0) {
                        json = new JSONObject(out.toString());
                        break;
                    }
                    out.write(buffer, 0, read);
                }
            }
        }
        catch (IOException | JSONException e) {
            // Both failure kinds lead here, so the method returns a default entry and does not
            // throw.
            json = new JSONObject();
        }
        final String fid = json.optString("Fid", null);
        final int status = json.optInt("Status", 0);
        final String authToken = json.optString("AuthToken", null);
        final String refreshToken = json.optString("RefreshToken", null);
        final long tokenCreationEpochInSecs = json.optLong("TokenCreationEpochInSecs", 0L);
        final long expiresInSecs = json.optLong("ExpiresInSecs", 0L);
        final String fisError = json.optString("FisError", null);
        // The defaults set first are overwritten by the stored values below; if the file was
        // missing, the status becomes values()[0].
        final InstallationBuilder builder = new InstallationBuilder();
        builder.tokenCreationEpochInSecs = 0L;
        builder.setStatus(InstallationStatus.ATTEMPT_MIGRATION);
        builder.expiresInSecs = 0L;
        builder.fid = fid;
        // Converts the stored ordinal back to its constant, using the same ordering that
        // persistInstallation wrote with ordinal().
        builder.setStatus(InstallationStatus.values()[status]);
        builder.authToken = authToken;
        builder.refreshToken = refreshToken;
        builder.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        builder.expiresInSecs = expiresInSecs;
        builder.fisError = fisError;
        return builder.build();
    }

    /**
     * Only kind 2, built from window-insets bounds, gets a custom format such as "Bounds{lower=a
     * upper=b}"; every other kind falls back to Object's default.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 2: {
                return "Bounds{lower=" + this.first + " upper=" + this.second + "}";
            }
        }
    }

    /**
     * Generic constructor. The caller is responsible for storing in first and second the types the
     * methods for that kind will cast them to.
     */
    public TicketStore(final int kind, final Object first, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Pairs the given object with the thread that creates this instance, stored in second.
     */
    public TicketStore(final Object first) {
        this.kind = 9;
        this.first = first;
        this.second = Thread.currentThread();
    }

    /**
     * Context-backed instance for getFrameworkInfo; second starts null, so the first call runs the
     * detection.
     */
    public TicketStore(final Context first) {
        this.kind = 5;
        this.first = first;
        this.second = null;
    }

    /**
     * Database-backed instance: every loader casts first to DatabaseTransaction, and second holds
     * a TypeConverters instance.
     */
    public TicketStore(final DatabaseTransaction first) {
        this.kind = 0;
        this.second = new TypeConverters();
        this.first = first;
    }

    /**
     * Installation-file instance: second holds the app info, and first stays null until
     * getInstallationFile creates the path.
     */
    public TicketStore(final FirebaseAppInfo second) {
        this.kind = 7;
        this.second = second;
    }

    /**
     * Converts both platform bounds into values that toString prints for kind 2.
     */
    public TicketStore(final WindowInsetsAnimation.Bounds bounds) {
        this.kind = 2;
        this.first = BoundsValue.of(bounds.getLowerBound());
        this.second = BoundsValue.of(bounds.getUpperBound());
    }

    /**
     * Stores two Bound values as the lower and upper pair under kind 4.
     */
    public TicketStore(final Bound first, final Bound second) {
        this.kind = 4;
        if (!(0.0f <= 0.0f)) {
            throw new IllegalArgumentException();
        }
        this.first = first;
        this.second = second;
    }
}
