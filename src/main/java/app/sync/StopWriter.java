/*
 * Replaces one owner's stops with the stops read from a JSON array. run first deletes the owner's
 * sub-mode rows and then its stop rows through the DAO's shared delete statements. It then
 * compiles one insert for sub-modes and hands each array element to writeStop. writeStop collects
 * one stop object's fields, inserts the stop through the DAO adapter, and uses the returned row id
 * for each of that stop's sub-mode rows. All reading goes through the one JsonReader, which must
 * stand at the start of the array when run is called.
 */
package app.sync;

import android.util.JsonReader;
import android.util.JsonToken;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.db.dao.DaoHolder;
import app.model.StopPoint;
import app.util.LocaleUtils;
import no.calvadex.mobile.db.AppDatabase;

/**
 * Writes the stop list of one product owner (the backend's v2/stops/{owner} answer, read with
 * [reader]) into the stops table and each stop's transport sub-modes into
 * stop_transport_sub_modes, replacing what the owner had. StopImporter runs it inside its
 * transaction. The answer is a JSON array of stops: {stopId, stopName, municipalityName?, zoneId,
 * transportSubmodes?: [..]}; other keys are skipped. [kind] is the variant the caller names (4:
 * the stop import).
 */
public final class StopWriter implements Runnable {
    /**
     * Each row links one sub-mode string to the stop's row id, which is bound as the first
     * parameter.
     */
    private static final String INSERT_SUB_MODE = "INSERT INTO stop_transport_sub_modes (stop_primary_id, mode) VALUES (?, ?)";

    public final AppDatabase database;
    public final int ownerId;
    public final JsonReader reader;
    public final int kind;

    public StopWriter(AppDatabase database, int ownerId, JsonReader reader, int kind) {
        this.database = database;
        this.ownerId = ownerId;
        this.reader = reader;
        this.kind = kind;
    }

    @Override
    public void run() {
        DaoHolder dao = database.historyDao();
        // The sub-modes are found through the owner's stops, so they go first.
        deleteByOwner(dao.deleteSubModesByOwner);
        deleteByOwner(dao.deleteStopsByOwner);
        // Compiled once per run and reused for every sub-mode of every stop, rebinding its two
        // parameters for each row.
        SupportSQLiteStatement subModeStatement = database.compileStatement(INSERT_SUB_MODE);
        try {
            reader.beginArray();
            while (reader.hasNext()) {
                writeStop(dao, subModeStatement);
            }
            reader.endArray();
        } catch (IOException e) {
            // run cannot throw a checked exception, so a read failure reaches the caller as a
            // runtime exception with the IOException as its cause.
            throw new IllegalStateException("Reading stops failed", e);
        }
    }

    /**
     * Binds ownerId to the statement's only parameter. Release happens in finally, so the
     * statement goes back to its holder even when the delete throws.
     */
    private void deleteByOwner(androidx.room.SharedSQLiteStatement delete) {
        SupportSQLiteStatement statement = delete.acquire();
        try {
            statement.bindLong(1, ownerId);
            statement.executeUpdateDelete();
        } finally {
            delete.release(statement);
        }
    }

    private void writeStop(DaoHolder dao, SupportSQLiteStatement subModeStatement) throws IOException {
        String stopId = null;
        String stopName = null;
        String municipalityName = null;
        String zoneId = null;
        List<String> subModes = new ArrayList<>();
        reader.beginObject();
        while (reader.hasNext()) {
            String key = reader.nextName();
            // A JSON null is skipped before the switch, so the field stays null. A null stopId,
            // stopName or zoneId then fails the check below, while a null municipalityName is
            // stored as null.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            switch (key) {
                case "stopId":
                    stopId = reader.nextString();
                    break;
                case "stopName":
                    stopName = reader.nextString();
                    break;
                case "municipalityName":
                    municipalityName = reader.nextString();
                    break;
                case "zoneId":
                    zoneId = reader.nextString();
                    break;
                case "transportSubmodes":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // A number comes back in string form, and an object or array element makes
                        // nextString throw.
                        subModes.add(reader.nextString());
                    }
                    reader.endArray();
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        if (stopId == null || stopName == null || zoneId == null) {
            throw new IllegalStateException("Stop without stopId, stopName or zoneId");
        }
        // The stops row's owner_id is bound from the stop's orderIndex (StopsInsertStatement kind 0).
        StopPoint stop = new StopPoint(0L, ownerId, stopId, stopName,
                stopName.toUpperCase(LocaleUtils.NORWAY_LOCALE), municipalityName, zoneId);
        // The returned row id becomes stop_primary_id of each sub-mode row. With transportSubmodes
        // ["a", "b"] the loop inserts two rows that share that id.
        long stopPrimaryId = dao.stopAdapter.insertAndReturnId(stop);
        for (String mode : subModes) {
            subModeStatement.bindLong(1, stopPrimaryId);
            subModeStatement.bindString(2, mode);
            subModeStatement.executeInsert();
            // Clearing after each insert leaves no value of one row bound for the next.
            subModeStatement.clearBindings();
        }
    }
}
