/*
 * Runs MainActivity against a local PublisherServer reached through the JVM proxy properties,
 * which are set before each test and cleared after it. Because of the proxy, plain HTTP requests
 * reach that server whatever host the app names. The update check runs on a thread held in
 * MainActivity's checkUpdate field. answered joins that thread and drains the main looper, so the
 * check's result is visible before the assertions. The server records the query parameters of each
 * request in checks and ratings, which the tests read back.
 */
package com.obderio.slideshowhdwallpapers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.RatingBar;
import android.widget.TextView;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.PublisherServer;

/** The update check and the rating, against the publisher's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PublisherTest {
	private static final String APP = "com.obderio.slideshowhdwallpapers";
	private PublisherServer server;
	/**
	 * The app's preferences file, read here for the install id, the first-start flag and the
	 * stored rating.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyAppPreferences", 0);

	@Before
	public void startServer() throws Exception {
		// Port 0 gives each test a free port.
		server = new PublisherServer(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	@After
	public void stopServer() {
		// Cleared so that the proxy does not carry over into other test classes in the same JVM.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop();
	}

	/** Starts the main screen and waits until its update check has answered. */
	private MainActivity start() throws Exception {
		return answered(Robolectric.buildActivity(MainActivity.class).setup().get());
	}

	private MainActivity answered(MainActivity activity) throws Exception {
		// Reads the private thread by reflection and waits up to 10 seconds; join returns after
		// the timeout even if the thread is still running.
		Field check = MainActivity.class.getDeclaredField("checkUpdate");
		check.setAccessible(true);
		((Thread) check.get(activity)).join(10000);
		// Runs whatever the check posted to the main looper, such as showing a dialog.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void updateCheckSendsOneInstallId() throws Exception {
		start();
		String id = prefs.getString("installid", null);
		assertTrue(prefs.getBoolean("FirstTimeStartup", false));
		// The id must be lowercase hex in whole byte pairs, for example a3f0.
		assertTrue(id.matches("([0-9a-f]{2})+"));
		Map<String, String> check = server.checks.get(0);
		assertEquals("1.0", check.get("appversion"));
		assertEquals(APP, check.get("app"));
		assertEquals("publisher", check.get("ref"));
		assertEquals(id, check.get("sid"));

		// A second start must reuse the stored id rather than make a new one.
		start();
		assertEquals(id, server.checks.get(1).get("sid"));
	}

	@Test
	public void newerVersionOffersDownload() throws Exception {
		MainActivity activity = start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The 1.1 here comes from the server's version file, so this test needs that file to list
		// 1.1 for the app.
		assertEquals("New version 1.1 available", shadowOf(dialog).getTitle());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals("http://publisher.example/id=" + APP, shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void sameVersionOrNoServerOffersNothing() throws Exception {
		// Making the served version equal to the app's own means no update is offered.
		server.versions.setProperty(APP, "1.0");
		start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// With the server stopped, the proxy properties still point at its closed port, so the
		// second check's request fails.
		server.stop();
		start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void replyAfterSetWallpaperOffersNothing() throws Exception {
		// A bare socket with a backlog of 1 replaces the server, so the test decides when the
		// reply is sent.
		try (ServerSocket late = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			System.setProperty("http.proxyPort", String.valueOf(late.getLocalPort()));
			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			activity.findViewById(R.id.set_wallpaper).performClick();
			try (Socket reply = late.accept()) { // answers only once the screen has closed
				BufferedReader request = new BufferedReader(new InputStreamReader(reply.getInputStream()));
				// Reads the request headers up to the blank line before replying; the reply names
				// 1.1, which would otherwise offer an update.
				while (!request.readLine().isEmpty()) {
				}
				// An HTTP/1.0 reply with no length header; its body ends when the socket closes at
				// the end of the try block.
				reply.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\n1.1".getBytes());
			}
			// Joins the check thread and drains the looper, so a dialog posted by the late reply
			// would show before the assertion.
			answered(activity);
		}
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	private AlertDialog rate(float stars) throws Exception {
		// Setting the version equal stops the update dialog from opening, so the latest alert
		// dialog is the rating one.
		server.versions.setProperty(APP, "1.0");
		shadowOf(start()).clickMenuItem(R.id.ic_menu_rate);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((RatingBar) dialog.findViewById(R.id.ratingbarstars)).setRating(stars);
		return dialog;
	}

	@Test
	public void ratingIsThankedStoredAndSent() throws Exception {
		AlertDialog dialog = rate(4);
		assertEquals("Above average", ((TextView) dialog.findViewById(R.id.ratingdefinition)).getText().toString());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals("Thank you for your rating.", ShadowToast.getTextOfLatestToast());
		assertEquals(4.0f, prefs.getFloat("user_rating", 0), 0);
		// Polls up to 200 times at 50 ms, about 10 seconds, because the rating request finishes
		// separately from the click.
		for (int i = 0; i < 200 && server.ratings.isEmpty(); i++) {
			Thread.sleep(50);
		}
		Map<String, String> rating = server.ratings.get(0);
		// The rating arrives in the float's string form, 4.0 rather than 4.
		assertEquals("4.0", rating.get("rating"));
		assertEquals(prefs.getString("installid", null), rating.get("sid"));
	}

	@Test
	public void zeroStarsAreStoredNotSent() throws Exception {
		// Storing 3 first shows that zero overwrites the old rating instead of being ignored.
		prefs.edit().putFloat("user_rating", 3).commit();
		click(rate(0), AlertDialog.BUTTON_POSITIVE);
		assertEquals(0f, prefs.getFloat("user_rating", -1), 0);
		assertTrue(server.ratings.isEmpty());
	}
}
