package migration;

/**
 * Should contain state related to upgrade dialog displayed to users while upgrading from old app
 * versions.
 */
public abstract class UpgradeDialogState {
	/**
	 * Set once the upgrade dialog has appeared, so later migration steps skip showing it again.
	 */
	public boolean upgradeDialogShown = false;
}
