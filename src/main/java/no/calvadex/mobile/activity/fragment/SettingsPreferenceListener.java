/*
 * Reacts to shared-preference changes in one of two ways, chosen by kind. Kind 0 passes the change
 * to the settings fragment's instance-name handler. Any other kind treats target as a Context and
 * calls BackupManager.dataChanged to request a backup.
 */
package no.calvadex.mobile.activity.fragment;

import android.app.backup.BackupManager;
import android.content.Context;
import android.content.SharedPreferences;

public final class SettingsPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
	public final int kind;
	public final Object target;
	
	
	
	public SettingsPreferenceListener(final Object target, final int kind) {
		this.kind = kind;
		this.target = target;
	}
	
	
	
	@Override
	public final void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
		switch(this.kind) {
			
			case 0:
				SettingsFragment.onInstanceNamePrefChanged((SettingsFragment)this.target, sharedPreferences, key);
			break;
			
			default:
				BackupManager backupManager = new BackupManager((Context)this.target);
				backupManager.dataChanged();
			break;
			
		}
	}
}
