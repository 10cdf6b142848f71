/*
 * Drives SettingsActivity's preferences through their string-resource keys, clicking them as a
 * user would. It checks how default photos and folder depend on each other, and the result flow
 * through SelectFolderActivity. It also checks the page opened by more apps.
 */
package com.obderio.slideshowhdwallpapers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
	private final SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

	/**
	 * Keys are string resources, so every lookup goes through getString.
	 */
	private Preference preference(int key) {
		return activity.findPreference(activity.getString(key));
	}

	private void click(int key) {
		// Passing the screen runs the preference's own click handling, as a tap does, including
		// toggling a checkbox.
		preference(key).performClick(activity.getPreferenceScreen());
	}

	@Test
	public void defaultPhotosDisablesFolder() {
		// Folder starts disabled, and each click on default photos flips it.
		assertFalse(preference(R.string.preferences_folder_key).isEnabled());
		click(R.string.preferences_defaultphotos_key);
		assertTrue(preference(R.string.preferences_folder_key).isEnabled());
		click(R.string.preferences_defaultphotos_key);
		assertFalse(preference(R.string.preferences_folder_key).isEnabled());
	}

	@Test
	public void folderOpensPickerAndStoresChoice() {
		// Folder must be enabled first, since a disabled preference ignores performClick.
		click(R.string.preferences_defaultphotos_key);
		click(R.string.preferences_folder_key);
		ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(SelectFolderActivity.class.getName(), picker.intent.getComponent().getClassName());

		// receiveResult hands the result to onActivityResult as if the picker had returned it.
		shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("folder", "/sdcard/Camera"));
		// The choice is stored in the file named preferences under the key folder.
		assertEquals("/sdcard/Camera", activity.getSharedPreferences("preferences", 0).getString("folder", null));
		// A cancelled pick with no data leaves the stored folder unchanged.
		shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
		assertEquals("/sdcard/Camera", activity.getSharedPreferences("preferences", 0).getString("folder", null));
	}

	@Test
	public void moreAppsOpensPartnerPage() {
		click(R.string.preferences_moreapps_key);
		assertEquals("http://partner.example/moreapps-slideshowhdwallpapers",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
