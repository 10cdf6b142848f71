/*
 * Runs under Robolectric, so the app's real manifest, layouts and resources are used. After a
 * fixed wait, it drains the main looper and prints the text of every shown TextView in view-tree
 * order. If an alert dialog is still showing, its title and message are printed last.
 */
package com.obderio.slideshowhdwallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import stubs.PublisherServer;

/**
 * Starts the publisher's stand-in, points the JVM's proxy settings at it, then starts the app as
 * Android's launcher would and prints what its screen shows. Not a test: run it with the README's
 * start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	@Test
	public void start() throws Exception {
		// Port 0 lets the system choose a free port, which is read back through port().
		PublisherServer server = new PublisherServer(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		// Takes the launcher activity from the manifest instead of naming MainActivity, so this
		// follows the activity the manifest marks for launch.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.obderio.slideshowhdwallpapers");
		Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(main, launch).setup().get();
		// Gives background work such as the update request two seconds to finish; anything it
		// posts later is not printed.
		Thread.sleep(2000);
		// Runs the tasks queued on the paused main looper, so dialogs posted from other threads
		// are shown before printing.
		shadowOf(Looper.getMainLooper()).idle();
		print(activity.getWindow().getDecorView());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
		}
	}

	private static void print(View view) {
		// Buttons are TextViews, so their labels are printed too; hidden views are skipped.
		if (view instanceof TextView && view.isShown()) {
			System.out.println("[" + ((TextView) view).getText() + "]");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
