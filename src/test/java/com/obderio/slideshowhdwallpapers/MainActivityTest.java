/*
 * Robolectric tests of the main screen's two buttons and its options menu. Each test gets a
 * freshly built MainActivity, acts on it, and then checks one of three things: the Intent it
 * started, the dialog it showed, or whether it is finishing. Started activities are not run.
 * Robolectric only records them, and getNextStartedActivity takes the oldest recorded one.
 */
package com.obderio.slideshowhdwallpapers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.Button;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Built anew for every test, since JUnit creates a new instance for each test method.
	 */
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	/**
	 * Clicks a menu item and returns the Intent that click started, or null if it started none.
	 */
	private Intent menu(int id) {
		shadowOf(activity).clickMenuItem(id);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void startShowsBothButtons() {
		assertEquals("Set wallpaper", ((Button) activity.findViewById(R.id.set_wallpaper)).getText().toString());
		assertEquals("Configure", ((Button) activity.findViewById(R.id.configure)).getText().toString());
	}

	@Test
	public void setWallpaperOpensChooserAndCloses() {
		activity.findViewById(R.id.set_wallpaper).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", chooser.getAction());
		assertEquals("com.obderio.slideshowhdwallpapers", chooser.getStringExtra("android.live_wallpaper.package"));
		assertEquals(SettingsActivity.class, chooser.getSerializableExtra("android.live_wallpaper.settings"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void configureOpensSettings() {
		activity.findViewById(R.id.configure).performClick();
		assertEquals(SettingsActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void menuHasSixItems() {
		// RoboMenu collects the items onCreateOptionsMenu adds without a real menu; the loop also
		// checks their order, so reordering the menu fails this test.
		RoboMenu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		int[] ids = { R.id.ic_menu_share, R.id.ic_menu_rate, R.id.ic_menu_more, R.id.ic_menu_feedback,
				R.id.ic_menu_about, R.id.ic_menu_exit };
		assertEquals(ids.length, menu.size());
		for (int i = 0; i < ids.length; i++) {
			assertEquals(ids[i], menu.getItem(i).getItemId());
		}
	}

	@Test
	public void shareOpensChooser() {
		Intent chooser = menu(R.id.ic_menu_share);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the actual share Intent in EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("A great android SlideShow HD Wallpapers app", share.getStringExtra(Intent.EXTRA_SUBJECT));
		// Only the end of the text is checked, so any lead-in sentence may change.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://publisher.example/id=slideshowhdwallpapers"));
	}

	@Test
	public void moreAppsOpensPage() {
		assertEquals("http://publisher.example/moreapps-slideshowhdwallpapers", menu(R.id.ic_menu_more).getDataString());
	}

	@Test
	public void feedbackPrefersGmailLikeApp() {
		Intent plain = menu(R.id.ic_menu_feedback);
		assertEquals("Feedback SlideShow HD Wallpapers v1.0", plain.getStringExtra(Intent.EXTRA_SUBJECT));
		// With nothing registered to handle this intent yet, it comes back with no explicit
		// component.
		assertNull(plain.getComponent());

		ResolveInfo gmail = new ResolveInfo();
		gmail.activityInfo = new ActivityInfo();
		gmail.activityInfo.packageName = "com.google.android.gm";
		gmail.activityInfo.name = "com.google.android.gm.ComposeActivity";
		// Registers an activity that resolves intents like the one just captured; the second click
		// must then target that package explicitly.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(plain, gmail);
		assertEquals("com.google.android.gm", menu(R.id.ic_menu_feedback).getComponent().getPackageName());
	}

	@Test
	public void aboutShowsDialogThatOkCloses() {
		shadowOf(activity).clickMenuItem(R.id.ic_menu_about);
		// ShadowDialog tracks the latest Dialog of any kind, which is why a MyDialog, not an
		// AlertDialog, can be found here.
		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about instanceof MyDialog);
		assertTrue(about.isShowing());
		about.findViewById(R.id.OkButton).performClick();
		// The OkButton listener set in MyDialog.onCreate dismisses the dialog.
		assertFalse(about.isShowing());
	}

	@Test
	public void exitCloses() {
		shadowOf(activity).clickMenuItem(R.id.ic_menu_exit);
		assertTrue(activity.isFinishing());
	}
}
