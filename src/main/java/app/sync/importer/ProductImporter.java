/*
 * Replaces the product owners, product templates and products tables with the contents of one
 * streamed JSON object. handle wraps the body in a JsonReader and calls importProductData. Under a
 * lock on CollectionFactory.class, that method opens one transaction, deletes all three tables and
 * sends the "products" array to importProductTemplates and the "productOwners" array to
 * importProductOwners. Products nested in a template are inserted as they are read and linked to
 * that template by an update after the template's own row is inserted. Nothing is committed unless
 * the whole object is read, and failures other than AppException are wrapped as MessageException.
 */
package app.sync.importer;

import android.content.Context;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.cache.CacheReference;
import app.service.Logger2;
import app.ticket2.IntPairMap;
import app.ticket2.TimeRange;
import app.ticket2.PaymentSchedule;
import app.ticket4.CollectionFactory;
import app.upgrade.AppStatusHolder;
import app.util.DateStrings;
import app.util2.AppUtilsKt;

import no.calvadex.mobile.db.AppDatabase;
import no.calvadex.mobile.exception.AppException;
import no.calvadex.mobile.exception.MessageException;
import no.calvadex.mobile.restful.TraceId;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import ticket.TraceIdFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import instance.BiometricUtils;

public final class ProductImporter extends ImportHandler {
    /**
     * Log tag for the ignored-key messages written while parsing.
     */
    public static final String logTag = ProductImporter.class.getName();

    /**
     * Reads one JSON array of owner objects from the reader's current position and inserts one
     * product_owners row per object, using one compiled statement rebound for each row. A key
     * missing from an object keeps its default of empty string or zero, so every object yields a
     * row, and unknown keys are skipped. The caller supplies the transaction.
     */
    public static void importProductOwners(JsonReader reader, SupportSQLiteDatabase database) throws IOException {
        SupportSQLiteStatement statement = database.compileStatement("INSERT INTO product_owners (owner_id, name, description, terms_of_use) VALUES (?,?,?,?)");
        reader.beginArray();

        while (reader.hasNext()) {
            reader.beginObject();
            // Defaults are reset for each object, so values never carry over from the previous
            // owner.
            String owner = "";
            String terms = "";
            int ownerId = 0;
            String description = "";

            while (reader.hasNext()) {
                String key = reader.nextName();
                if (key != null) {
                    switch (key) {
                        case "description":
                            description = AppUtilsKt.readStringOrEmpty(reader);
                            continue;
                        case "ownerId":
                            ownerId = AppUtilsKt.readIntOrZero(reader);
                            continue;
                        case "owner":
                            owner = AppUtilsKt.readStringOrEmpty(reader);
                            continue;
                        case "terms":
                            terms = AppUtilsKt.readStringOrEmpty(reader);
                            continue;
                        default:
                            // Skipping consumes the unknown key's value; without it the next
                            // nextName would land on a value and throw.
                            reader.skipValue();
                            continue;
                    }
                }
            }

            reader.endObject();
            // Bind positions follow the column list: ownerId goes to owner_id, "owner" to name,
            // then description, then terms to terms_of_use. Every position is rebound per row, so
            // nothing from the previous owner remains.
            statement.bindLong(1, ownerId);
            statement.bindString(2, owner);
            statement.bindString(3, description);
            statement.bindString(4, terms);
            statement.executeInsert();
        }

        reader.endArray();
        statement.close();
    }

    /**
     * Reads the template array and writes three kinds of row: one product_templates row per
     * template, one products row per entry in its "products" array, and an update linking those
     * products to the template. Booleans are stored as 1 or 0, and valid periods and minutes per
     * zone as strings. Missing keys keep the defaults set at the top of each object. The three
     * statements are compiled once and rebound for every template and product.
     */
    public static void importProductTemplates(JsonReader reader, SupportSQLiteDatabase database) throws IOException, JSONException {
        SupportSQLiteStatement templateStatement = database.compileStatement("INSERT INTO product_templates (name, product_owner_id, all_zones_text, valid_ticket_desc, confirm_text, zone_type, pt_id, purchase, allow_pickup_code, change_start_date, cancel_ticket, quick_purchase, send_receipt, nr_zones_valid_all, max_total_passanger, max_days_start_date, min_allow_repurchase, product_desc, min_count_discount, valid_periods_for_purchase, valid_minutes_per_zone, allow_change_zones, allow_set_expiration_date, allow_additional_ticket) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        SupportSQLiteStatement productStatement = database.compileStatement("INSERT INTO products (product_id, profile_text_id, include_for_discount, valid_from_date, valid_to_date) VALUES (?,?,?,?,?)");
        // Matches only products rows whose pt_id is NULL. The products insert leaves pt_id out and
        // the caller has emptied the table, so after each template only that template's products
        // match.
        SupportSQLiteStatement templateIdStatement = database.compileStatement("UPDATE products SET pt_id = ? WHERE pt_id IS NULL");
        reader.beginArray();

        while (reader.hasNext()) {
            reader.beginObject();
            // These start as empty maps, so a template without validPeriod or validMinutesPerZone
            // still has maps to serialize; an absent validMinutesPerZone becomes "[]" in the row.
            PaymentSchedule validPeriods = new PaymentSchedule(new HashMap<>());
            IntPairMap validMinutesPerZone = new IntPairMap(new HashMap<>());
            String productName = "";
            String allZonesText = "";
            String validTicketDescription = "";
            String confirmText = "";
            String zoneType = "";
            String productDescription = "";
            int ownerId = 0;
            int productTemplateId = 0;
            int purchase = 0;
            int prePurchase = 0;
            int changeStartDate = 0;
            int cancelTicket = 0;
            int quickPurchase = 0;
            int sendReceipt = 0;
            int nrOfZonesGetAll = 0;
            int maxTotalNrPassengers = 0;
            int maxDaysStartDate = 0;
            int maxMinutesPurchaseBeforeExpire = 0;
            int groupDiscountPassengerCount = 0;
            int changeZones = 0;
            int setExpirationDate = 0;

            while (reader.hasNext()) {
                String key = reader.nextName();
                if (key != null) {
                    switch (key) {
                        case "setExpirationDate":
                            // Each flag is read as a boolean and stored as 1 or 0, the integer
                            // form SQLite uses for booleans.
                            setExpirationDate = AppUtilsKt.readBoolean(reader) ? 1 : 0;
                            continue;
                        // Expects an array of {day, period} objects, where period is an array of
                        // {from, to} time strings, and builds a map from day to its list of
                        // TimeRange values. A missing day becomes -1 and a missing period an empty
                        // list. A repeated day replaces the earlier entry because put overwrites.
                        case "validPeriod": {
                            reader.beginArray();
                            HashMap periodsByDay = new HashMap<>();

                            while (reader.hasNext()) {
                                reader.beginObject();
                                Object periods = java.util.Collections.emptyList();
                                int day = -1;

                                while (reader.hasNext()) {
                                    String periodKey = reader.nextName();
                                    if (Intrinsics.areEqual(periodKey, "day")) {
                                        day = AppUtilsKt.readIntOrZero(reader);
                                        continue;
                                    }

                                    if (Intrinsics.areEqual(periodKey, "period")) {
                                        reader.beginArray();
                                        ArrayList ranges = new ArrayList<>();
                                        // The list is assigned before it is filled, so periods
                                        // refers to the same list the ranges are added to.
                                        periods = ranges;

                                        while (reader.hasNext()) {
                                            reader.beginObject();
                                            String from = "";
                                            String to = "";

                                            while (reader.hasNext()) {
                                                String rangeKey = reader.nextName();
                                                if (Intrinsics.areEqual(rangeKey, "from")) {
                                                    from = AppUtilsKt.readStringOrEmpty(reader);
                                                    continue;
                                                }

                                                if (Intrinsics.areEqual(rangeKey, "to")) {
                                                    to = AppUtilsKt.readStringOrEmpty(reader);
                                                    continue;
                                                }

                                                // Unknown keys inside a range are logged at debug
                                                // level and skipped, so parsing continues.
                                                Logger2.debug(logTag, "Ignoring " + rangeKey + " in periods");
                                                reader.skipValue();
                                            }

                                            reader.endObject();
                                            Intrinsics.checkNotNullParameter(from, "from");
                                            Intrinsics.checkNotNullParameter(to, "to");
                                            // Times are given as "hours:minutes"
                                            List fromParts = java.util.Arrays.asList(from.split(":"));
                                            List toParts = java.util.Arrays.asList(to.split(":"));
                                            // For example, "07:30" to "09:05" gives 7, 30, 9, 5. A
                                            // missing from or to stays "", and parseInt("") throws
                                            // NumberFormatException; a value without a colon such
                                            // as "7" throws IndexOutOfBoundsException at get(1).
                                            // Either exception ends the whole import and rolls
                                            // back its transaction.
                                            TimeRange range = new TimeRange(Integer.parseInt((String) fromParts.get(0)), Integer.parseInt((String) fromParts.get(1)), Integer.parseInt((String) toParts.get(0)), Integer.parseInt((String) toParts.get(1)));
                                            ranges.add(range);
                                        }

                                        reader.endArray();
                                        continue;
                                    }

                                    Logger2.debug(logTag, "Ignoring " + periodKey + " in valid periods");
                                    reader.skipValue();
                                }

                                // Stored after the object is read, so day and periods hold
                                // whatever this object gave, in any key order.
                                periodsByDay.put(day, periods);
                                reader.endObject();
                            }

                            reader.endArray();
                            // Replaces the empty default; a template that lists validPeriod twice
                            // keeps only the last array.
                            validPeriods = new PaymentSchedule(periodsByDay);
                            continue;
                        }
                        case "cancelTicket":
                            cancelTicket = AppUtilsKt.readBoolean(reader) ? 1 : 0;
                            continue;
                        case "changeZones":
                            changeZones = AppUtilsKt.readBoolean(reader) ? 1 : 0;
                            continue;
                        case "productName":
                            productName = AppUtilsKt.readStringOrEmpty(reader);
                            continue;
                        case "quickPurchase":
                            quickPurchase = AppUtilsKt.readBoolean(reader) ? 1 : 0;
                            continue;
                        case "ownerId":
                            ownerId = AppUtilsKt.readIntOrZero(reader);
                            continue;
                        case "productDescription":
                            productDescription = AppUtilsKt.readStringOrEmpty(reader);
                            continue;
                        // Each product is inserted as soon as its object ends, before the template
                        // row, because the template's own fields may still follow. The link to the
                        // template is made by the update after the template insert, so products
                        // may come before or after productTemplateId.
                        case "products":
                            reader.beginArray();

                            while (reader.hasNext()) {
                                reader.beginObject();
                                // Dates start as null, so a product without validDate, or with a
                                // null one, stores NULL in both date columns.
                                Long validFrom = null;
                                Long validTo = null;
                                int productId = 0;
                                int profileTextId = 0;
                                int includeForDiscount = 0;

                                while (reader.hasNext()) {
                                    String productKey = reader.nextName();
                                    if (productKey != null) {
                                        switch (productKey) {
                                            case "includeForDiscount":
                                                includeForDiscount = AppUtilsKt.readBoolean(reader) ? 1 : 0;
                                                continue;
                                            case "validDate":
                                                // validDate may be JSON null; skipValue consumes
                                                // that null and both dates stay unset.
                                                if (reader.peek() != JsonToken.NULL) {
                                                    reader.beginObject();

                                                    while (reader.hasNext()) {
                                                        String dateKey = reader.nextName();
                                                        if (Intrinsics.areEqual(dateKey, "from")) {
                                                            // The parsed value is divided by 1000 with integer
                                                            // truncation, so for example 5999 is stored as 5.
                                                            validFrom = DateStrings.parse(AppUtilsKt.readStringOrEmpty(reader)) / 1000;
                                                        } else if (Intrinsics.areEqual(dateKey, "to")) {
                                                            validTo = DateStrings.parse(AppUtilsKt.readStringOrEmpty(reader)) / 1000;
                                                        } else {
                                                            Logger2.debug(logTag, "Ignoring " + dateKey + " in validDate");
                                                            reader.skipValue();
                                                        }
                                                    }

                                                    reader.endObject();
                                                    continue;
                                                }

                                                reader.skipValue();
                                                continue;
                                            case "productId":
                                                productId = AppUtilsKt.readIntOrZero(reader);
                                                continue;
                                            case "profileTextId":
                                                profileTextId = AppUtilsKt.readIntOrZero(reader);
                                                continue;
                                            default:
                                                // Unmatched keys break out of the switch to the
                                                // shared debug log and skip below, so every unknown
                                                // value is still consumed.
                                                break;
                                        }
                                    }

                                    Logger2.debug(logTag, "Ignoring " + productKey + " in products");
                                    reader.skipValue();
                                }

                                reader.endObject();
                                // Positions follow the products column list; pt_id is left out
                                // here and filled in by the update after the template insert.
                                productStatement.bindLong(1, productId);
                                productStatement.bindLong(2, profileTextId);
                                productStatement.bindLong(3, includeForDiscount);
                                // A null Long is bound with bindNull, because passing it to
                                // bindLong would unbox null and throw.
                                if (validFrom == null) {
                                    productStatement.bindNull(4);
                                } else {
                                    productStatement.bindLong(4, validFrom);
                                }

                                if (validTo == null) {
                                    productStatement.bindNull(5);
                                } else {
                                    productStatement.bindLong(5, validTo);
                                }

                                productStatement.executeInsert();
                            }

                            reader.endArray();
                            continue;
                        case "prePurchase":
                            prePurchase = AppUtilsKt.readBoolean(reader) ? 1 : 0;
                            continue;
                        case "groupDiscountPassengerCount":
                            groupDiscountPassengerCount = AppUtilsKt.readIntOrZero(reader);
                            continue;
                        case "nrOfZonesGetAll":
                            nrOfZonesGetAll = AppUtilsKt.readIntOrZero(reader);
                            continue;
                        case "confirmText":
                            confirmText = AppUtilsKt.readStringOrEmpty(reader);
                            continue;
                        // Expects an array of {nrOfZones, validMinutes} objects and maps zone
                        // count to minutes. A missing key counts as 0, and a repeated zone count
                        // keeps the last minutes.
                        case "validMinutesPerZone": {
                            reader.beginArray();
                            HashMap minutesByZones = new HashMap<>();

                            while (reader.hasNext()) {
                                reader.beginObject();
                                int nrOfZones = 0;
                                int validMinutes = 0;

                                while (reader.hasNext()) {
                                    String zoneKey = reader.nextName();
                                    if (Intrinsics.areEqual(zoneKey, "nrOfZones")) {
                                        nrOfZones = AppUtilsKt.readIntOrZero(reader);
                                    } else if (Intrinsics.areEqual(zoneKey, "validMinutes")) {
                                        validMinutes = AppUtilsKt.readIntOrZero(reader);
                                    } else {
                                        Logger2.debug(logTag, "Ignoring " + zoneKey + " in valid minutes per zone");
                                        reader.skipValue();
                                    }
                                }

                                minutesByZones.put(nrOfZones, validMinutes);
                                reader.endObject();
                            }

                            reader.endArray();
                            validMinutesPerZone = new IntPairMap(minutesByZones);
                            continue;
                        }
                        case "productTemplateId":
                            productTemplateId = AppUtilsKt.readIntOrZero(reader);
                            continue;
                        case "maxTotalNrPassengers":
                            maxTotalNrPassengers = AppUtilsKt.readIntOrZero(reader);
                            continue;
                        case "sendReceipt":
                            sendReceipt = AppUtilsKt.readBoolean(reader) ? 1 : 0;
                            continue;
                        case "zoneType":
                            zoneType = AppUtilsKt.readStringOrEmpty(reader);
                            continue;
                        case "maxDaysStartDate":
                            maxDaysStartDate = AppUtilsKt.readIntOrZero(reader);
                            continue;
                        case "validTicketDescription":
                            validTicketDescription = AppUtilsKt.readStringOrEmpty(reader);
                            continue;
                        case "allZonesText":
                            allZonesText = AppUtilsKt.readStringOrEmpty(reader);
                            continue;
                        case "purchase":
                            purchase = AppUtilsKt.readBoolean(reader) ? 1 : 0;
                            continue;
                        case "changeStartDate":
                            changeStartDate = AppUtilsKt.readBoolean(reader) ? 1 : 0;
                            continue;
                        case "maxMinutesPurchaseBeforeExpire":
                            maxMinutesPurchaseBeforeExpire = AppUtilsKt.readIntOrZero(reader);
                            continue;
                        // Unknown template keys fall through to an info-level log and skipValue,
                        // while unknown nested keys use debug level.
                        default:
                            break;
                    }
                }

                Logger2.info(logTag, "Ignoring " + key + " in product templates");
                reader.skipValue();
            }

            reader.endObject();
            templateStatement.bindString(1, productName);
            templateStatement.bindLong(2, ownerId);
            templateStatement.bindString(3, allZonesText);
            templateStatement.bindString(4, validTicketDescription);
            templateStatement.bindString(5, confirmText);
            templateStatement.bindString(6, zoneType);
            // Widened once to long and used both for the template's pt_id column and for linking
            // its products; a template without productTemplateId uses 0 for both.
            long templateId = productTemplateId;
            templateStatement.bindLong(7, templateId);
            templateStatement.bindLong(8, purchase);
            templateStatement.bindLong(9, prePurchase);
            templateStatement.bindLong(10, changeStartDate);
            templateStatement.bindLong(11, cancelTicket);
            templateStatement.bindLong(12, quickPurchase);
            templateStatement.bindLong(13, sendReceipt);
            templateStatement.bindLong(14, nrOfZonesGetAll);
            templateStatement.bindLong(15, maxTotalNrPassengers);
            templateStatement.bindLong(16, maxDaysStartDate);
            templateStatement.bindLong(17, maxMinutesPurchaseBeforeExpire);
            templateStatement.bindString(18, productDescription);
            templateStatement.bindLong(19, groupDiscountPassengerCount);
            // validPeriods is stored in the string form that its serialize method returns.
            templateStatement.bindString(20, validPeriods.serialize());
            // The zone map becomes a JSON array of {"z": zones, "m": minutes} objects. A map
            // {1=60, 2=90} gives [{"z":1,"m":60},{"z":2,"m":90}], in HashMap iteration order
            // rather than input order.
            JSONArray minutesPerZone = new JSONArray();

            for (Map.Entry entry : (Set<Map.Entry>) validMinutesPerZone.entries.entrySet()) {
                JSONObject zoneMinutes = new JSONObject();
                zoneMinutes.put("z", ((Number) entry.getKey()).intValue());
                zoneMinutes.put("m", ((Number) entry.getValue()).intValue());
                minutesPerZone.put(zoneMinutes);
            }

            String minutesJson = minutesPerZone.toString();
            Intrinsics.checkNotNullExpressionValue(minutesJson, "toString(...)");
            templateStatement.bindString(21, minutesJson);
            templateStatement.bindLong(22, changeZones);
            templateStatement.bindLong(23, setExpirationDate);
            // allow_additional_ticket is not read from the JSON; every template gets 0.
            templateStatement.bindLong(24, 0);
            templateStatement.executeInsert();
            // Products inserted for this template are linked to it afterwards
            templateIdStatement.bindLong(1, templateId);
            // Runs once per template, right after its insert, so products belonging to later
            // templates have not been read yet and stay untouched.
            templateIdStatement.executeUpdateDelete();
        }

        reader.endArray();
        templateStatement.close();
        productStatement.close();
        templateIdStatement.close();
    }

    /**
     * Replaces all product data in one transaction held under a lock on CollectionFactory.class,
     * so code synchronized on that class cannot run while the deletes and inserts happen.
     */
    public static void importProductData(Context context, JsonReader reader) {
        try {
            synchronized (CollectionFactory.class) {
                SupportSQLiteDatabase database = null;
                try {
                    try {
                        database = AppDatabase.Companion.getWritableDatabase();
                        database.beginTransaction();
                        // The deletes share the transaction with the inserts below, so if anything
                        // fails, a rollback restores the old owners, templates and products.
                        BiometricUtils.execute(database, "DELETE FROM product_templates");
                        BiometricUtils.execute(database, "DELETE FROM products");
                        BiometricUtils.execute(database, "DELETE FROM product_owners");
                        // The body must be a JSON object. "products" and "productOwners" may
                        // appear in either order, and any other key is skipped.
                        reader.beginObject();

                        while (reader.hasNext()) {
                            String key = reader.nextName();
                            if (Intrinsics.areEqual(key, "products")) {
                                importProductTemplates(reader, database);
                                continue;
                            }

                            if (Intrinsics.areEqual(key, "productOwners")) {
                                importProductOwners(reader, database);
                            } else {
                                reader.skipValue();
                            }
                        }

                        reader.endObject();
                        // Marked successful only after the closing brace is read, so a truncated
                        // body never commits.
                        database.setTransactionSuccessful();
                    } catch (Exception e) {
                        // AppException passes through unchanged. Any other exception, including
                        // malformed JSON and parse errors from the helpers, becomes a
                        // MessageException with code DB_ERROR and a new trace id.
                        if (e instanceof AppException) {
                            throw e;
                        }

                        throw new MessageException("DB_ERROR", context, e, null, TraceIdFactory.create(), 8);
                    }
                } catch (Throwable e) {
                    // database is null only if getWritableDatabase threw; otherwise endTransaction
                    // without setTransactionSuccessful rolls back the deletes and inserts.
                    if (database != null) {
                        database.endTransaction();
                    }

                    throw e;
                }

                // On the normal path this ends the transaction that was marked successful,
                // committing it.
                database.endTransaction();
            }
        } catch (Throwable e) {
            // Rethrows whatever escaped, checked or not, as is.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void handle(AppStatusHolder status, Context context, TraceId traceId, CacheReference cacheReference, BufferedReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // JsonReader pulls tokens from the body while parsing, so the body is never held as one
        // string.
        JsonReader jsonReader = new JsonReader(reader);

        try {
            importProductData(context, jsonReader);
        } catch (Exception e) {
            // AppException passes through; other exceptions become a MessageException with code
            // INVALID_SERVER_JSON carrying the caller's traceId.
            if (e instanceof AppException) {
                throw e;
            }

            throw new MessageException("INVALID_SERVER_JSON", context, e, null, traceId, 8);
        } finally {
            // Closing the JsonReader also closes the underlying reader; an IOException from close
            // is dropped so it cannot replace an exception already thrown.
            try {
                jsonReader.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Lets checked exceptions leave methods without a throws clause through an unchecked cast to
     * an erased T.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
