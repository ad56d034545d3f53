/*
 * Builds every migration step once, all sharing the same dialog state and Context, and returns an
 * ordered chain through getMigrations. A stored preference flag picks one of two entry paths, each
 * ending in a step to version 39. Both paths then continue with the same five later steps. The
 * 38-to-39 step receives the registry itself as its payload.
 */
package migration;

import android.content.Context;

import app.service.Logger2;
import app.upgrade.AppStatusHolder;
import app.upgrade.AppStatusStore;
import app.upgrade.PreferenceFlagReader;

import arrays.ArrayUtils;
import helpers.ComposeNodeHelper;

public final class MigrationRegistry {
	public static final String TAG = MigrationRegistry.class.getName();

	public final AppStatusHolder dataStoreManager;

	public final MyPlaceItem migration0;

	public final MyPlaceItem migration1;

	public final MyPlaceItem migration2;

	public final MyPlaceItem migration3;

	public final MyPlaceItem migration4;

	public final MyPlaceItem migration5;

	public final MyPlaceItem migration6;

	public final MyPlaceItem migration7;

	public final MyPlaceItem migration8;

	public final MyPlaceItem migration9;

	public final MyPlaceItem migration10;

	public final MyPlaceItem migration11;

	public final MyPlaceItem migration12;

	public final MyPlaceItem migration13;

	public final MigrationTo39 migrationTo39From37;

	public final MigrationTo39 migrationTo39From38;

	public MigrationRegistry(Context context, AppStatusHolder dataStoreManager, UpgradeDialogState upgradeState) {
		this.dataStoreManager = dataStoreManager;
		migration10 = new MyPlaceItem(upgradeState, context, 10, 0);
		migration11 = new MyPlaceItem(upgradeState, context, 11, (Object) null);
		migration12 = new MyPlaceItem(upgradeState, context, 12, (ComposeNodeHelper) null);
		migration13 = new MyPlaceItem(upgradeState, context, 13, (MigrationHelper) null);
		migrationTo39From37 = new MigrationTo39(upgradeState, context);
		migration0 = new MyPlaceItem(upgradeState, context, 0, 0);
		migration1 = new MyPlaceItem(upgradeState, context, 1, (Object) null);
		migration2 = new MyPlaceItem(upgradeState, context, 2, (ComposeNodeHelper) null);
		migration3 = new MyPlaceItem(upgradeState, context, 3, (MigrationHelper) null);
		migration4 = new MyPlaceItem(upgradeState, context, 4);
		// The registry passes itself here while migrations 5 through 9 are still unassigned. The
		// constructed step only stores the reference and uses it when its runMigration is called.
		migrationTo39From38 = new MigrationTo39(upgradeState, context, this);
		migration5 = new MyPlaceItem(upgradeState, context, 5);
		migration6 = new MyPlaceItem(upgradeState, context, 6);
		migration7 = new MyPlaceItem(upgradeState, context, 7);
		migration8 = new MyPlaceItem(upgradeState, context, 8);
		migration9 = new MyPlaceItem(upgradeState, context, 9);
	}

	public final BaseMigration[] getMigrations(AppStatusHolder dataStoreManager) {
		AppStatusStore appStatus = dataStoreManager.appStatus;
		BaseMigration[] migrationsFromLegacyVersion;
		// When the flag is true, the chain is the four legacy steps plus 37 to 39, giving ten
		// steps once the shared tail is appended. Otherwise it is steps 0 to 4 plus 38 to 39,
		// giving eleven.
		if ((Boolean) appStatus.read(new PreferenceFlagReader(appStatus, 1))) {
			Logger2.log(
				TAG,
				"Database upgrade from 6x",
				true
			);
			migrationsFromLegacyVersion = new BaseMigration[]{
				migration10,
				migration11,
				migration12,
				migration13,
				migrationTo39From37
			};
		} else {
			migrationsFromLegacyVersion = new BaseMigration[]{
				migration0,
				migration1,
				migration2,
				migration3,
				migration4,
				migrationTo39From38
			};
		}

		// Concatenation keeps the chosen entry path first and the shared steps 5 through 9 after
		// it, in that order.
		return (BaseMigration[]) ArrayUtils.concat(
			migrationsFromLegacyVersion,
			new BaseMigration[]{
				migration5,
				migration6,
				migration7,
				migration8,
				migration9
			}
		);
	}
}
