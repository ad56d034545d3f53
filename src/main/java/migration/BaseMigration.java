/*
 * Wraps each schema step in one shared migrate routine. Subclasses put their work in runMigration.
 * migrate then shows the upgrade spinner once per shared state object, logs the start, runs the
 * step and logs the elapsed time. Any exception from the step is logged and rethrown as
 * MigrationException, so a failed step never logs a finish line.
 */
package migration;

import android.content.Context;

import app.service.Logger2;

import no.calvadex.mobile.activity.fragment.LauncherTaskCallback;
import no.calvadex.mobile.exception.MigrationException;

import schema.VersionMigration;
import sqldb.SqlDatabase;

public abstract class BaseMigration extends VersionMigration {
    public static final String TAG = BaseMigration.class.getName();

    public final UpgradeDialogState upgradeState;

    public final Context context;

    public BaseMigration(int from, int to, UpgradeDialogState upgradeState, Context context) {
        super(from, to);
        this.upgradeState = upgradeState;
        this.context = context;
    }

    public abstract void runMigration(SqlDatabase database);

    @Override
    public final void migrate(SqlDatabase database) {
        int to = endVersion;
        int from = startVersion;
        // The flag lives on the shared state object, so when several migrations share it only the
        // first one opens the spinner dialog. A null state skips the dialog entirely.
        if (upgradeState != null && !upgradeState.upgradeDialogShown) {
            upgradeState.upgradeDialogShown = true;
            ((LauncherTaskCallback) upgradeState).fragment.displayUpgradeSpinnerDialog();
        }

        long startTime = System.currentTimeMillis();
        try {
            Logger2.log(TAG, "Starting migration from " + from + " to " + to, true);
            runMigration(database);
        } catch (Exception e) {
            Logger2.logError(TAG, "Migration failed. Creating MigrationException", e, null, 24);
            throw new MigrationException(e);
        }

        long endTime = System.currentTimeMillis();
        // For example, a start of 1000 ms and an end of 1250 ms logs 250 ms.
        long migrationTime = endTime - startTime;

        Logger2.log(
			TAG,
			"Migration from " + from + " to " + to + " finished after " + migrationTime + " ms",
			true
		);
    }
}
