package us.zalnonex.find.kindle;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.parse.ParseReset;

import java.net.URL;
import java.net.URLConnection;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.json.JSONTokener;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import us.zalnonex.findme.R;

/**
 * Base of the tests, each of which runs the app's start. Robolectric grants no
 * permission of the manifest, so the one Parse's saveEventually needs is
 * granted here, and Parse, which keeps static state between tests in one
 * sandbox, is reset after each.
 */
public abstract class AppTest {
	@Before
	public void grantNetworkState() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
		// Drops any queue made before the grant, so saveEventually sees the permission.
		ParseReset.dropEventuallyQueue();
	}

	@After
	public void resetParse() {
		ParseReset.reset();
	}

	/** Runs the main looper until the condition holds: the servers answer on other threads. */
	protected static void until(Callable<Boolean> condition) throws Exception {
		// Gives up after 20 seconds and checks every 20 ms. idle() runs the main-looper callbacks
		// that server answers have posted.
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return;
		}
		fail("timed out");
	}

	/** Opens the device detail screen as the app does, once the device's name shows. */
	protected static DeviceDetailActivity open(String id) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceDetailActivity.class)
				.putExtra(DeviceDetailFragment.ARG_ITEM_ID, id);
		final DeviceDetailActivity activity = Robolectric.buildActivity(DeviceDetailActivity.class, intent).setup().get();
		// The name arrives from Firebase, so waiting for it means the screen is filled.
		until(() -> ((TextView) activity.findViewById(R.id.editTextName)).length() > 0);
		return activity;
	}

	/** What the Firebase server holds under the path, read through its REST answer. */
	protected static Object stored(String path) throws Exception {
		// The path starts with a slash: "/installs/garage" reads
		// <FIREBASE_URL>/installs/garage.json. A missing node comes back as JSONObject.NULL.
		return new JSONTokener(read(new URL(Config.cloud.FIREBASE_URL() + path + ".json").openConnection())).nextValue();
	}

	/** The whole body of a server's answer. */
	protected static String read(URLConnection connection) throws Exception {
		// With \A as the delimiter, next() returns the whole stream. An empty body throws
		// NoSuchElementException.
		return new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
	}
}
