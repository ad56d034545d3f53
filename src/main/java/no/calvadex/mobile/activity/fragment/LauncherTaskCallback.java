/*
 * UpgradeDialogState subclass that only keeps a LauncherFragment reference and overrides nothing
 * itself.
 */
package no.calvadex.mobile.activity.fragment;

import migration.UpgradeDialogState;

public final class LauncherTaskCallback extends UpgradeDialogState
{
	public final LauncherFragment fragment;

	public LauncherTaskCallback(LauncherFragment fragment)
	{
		this.fragment = fragment;
	}
}
