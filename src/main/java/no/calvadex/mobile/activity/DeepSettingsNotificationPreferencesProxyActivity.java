/*
 * Acts as a redirect: on creation it opens the settings screen built for the "asn" key, then
 * finishes so it leaves no screen of its own.
 */
package no.calvadex.mobile.activity;

import android.content.Intent;
import android.os.Bundle;

import app.launch.AbstractActivity;

import no.calvadex.mobile.activity.fragment.SettingsIntentFactory;

public class DeepSettingsNotificationPreferencesProxyActivity extends AbstractActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent settingsIntent = SettingsIntentFactory.createIntent(this, "asn");
		startActivity(settingsIntent);
		finish();
	}
}
