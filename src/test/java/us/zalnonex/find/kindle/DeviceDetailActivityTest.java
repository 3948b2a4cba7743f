/*
 * Runs the device detail screen against the Firebase and Parse servers that the config points to.
 * Each test opens one device id (kitchen, attic, garage or shed), whose data those servers must
 * already hold. open waits until the device's name shows. until keeps idling the main looper while
 * the servers answer on other threads. Results are checked in the views, or read back through the
 * servers' REST answers.
 */
package us.zalnonex.find.kindle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdView;
import com.mapquest.android.maps.MapView;

import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.zalnonex.findme.R;

@RunWith(RobolectricTestRunner.class)
public class DeviceDetailActivityTest extends AppTest {
	DeviceDetailActivity activity;

	/**
	 * Reads the activity set by open, so it is only valid after a call to open.
	 */
	String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheDeviceFromFirebase() throws Exception {
		activity = open("kitchen");
		assertEquals("Kitchen tablet", text(R.id.editTextName));
		assertEquals("hello", text(R.id.editTextSpeak));
		assertEquals("Online", text(R.id.onlineTextView));
		assertEquals("Battery: 50%", text(R.id.textViewLocation));
		MapView map = activity.findViewById(R.id.map);
		// Equals the ZOOM setting, which ConfigTest expects to be 15.
		assertEquals(15, map.getController().zoom);
		assertEquals(51.5, map.getController().center.latitude, 0);
		// ShowDevice labels these two overlays as the circle and the marker.
		assertEquals(2, map.getOverlays().size());
		assertEquals(View.GONE, activity.findViewById(R.id.textViewDetail).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.delete_button).getVisibility());
		LinearLayout layout = activity.findViewById(R.id.linearLayout);
		// The ad view is expected as the last child of the layout.
		assertTrue(layout.getChildAt(layout.getChildCount() - 1) instanceof AdView);
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void debugAndDeleteFollowTheSettings() throws Exception {
		// Keeps the real settings so the proxy can hand every other method on to them.
		final Config.Setting setting = Config.setting;
		// The proxy answers true for DEBUG and false for DELETE_ENABLE. Any other call goes to the
		// saved settings through method.invoke.
		Config.setting = (Config.Setting) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { Config.Setting.class }, (proxy, method, args) -> method.getName().equals("DEBUG") ? true
						: method.getName().equals("DELETE_ENABLE") ? false : method.invoke(setting, args));
		activity = open("attic");
		assertEquals("Offline", text(R.id.onlineTextView));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.textViewDetail).getVisibility());
		assertTrue(text(R.id.textViewDetail).contains("name=Attic phone"));
		// With DEBUG on, the detail text lists the device's stored fields, with the location in
		// this form.
		assertTrue(text(R.id.textViewDetail).contains("location=Location [48.8,2.35, radius=12m]"));
		assertEquals(View.GONE, activity.findViewById(R.id.delete_button).getVisibility());
	}

	@Test
	public void findSavesASoundAndSetsTheSpeakText() throws Exception {
		activity = open("garage");
		EditText speak = activity.findViewById(R.id.editTextSpeak);
		speak.setText("Ring now");
		activity.findViewById(R.id.find_button).performClick();
		// The first click stores the typed text under the device's speak path.
		until(() -> "Ring now".equals(stored("/installs/garage/speak")));
		speak.setText("");
		activity.findViewById(R.id.find_button).performClick();
		until(() -> "I'm here!".equals(stored("/installs/garage/speak")));
		// Each click saves one Sound row, so two clicks give two rows. The wait is needed because
		// the rows reach parse-server on other threads.
		until(() -> sounds("garage").length() == 2);
		JSONObject sound = sounds("garage").getJSONObject(0);
		assertEquals("_Installation", sound.getJSONObject("install").getString("className"));
		assertTrue(sound.getJSONObject("deviceTime").has("iso"));
	}

	/** The Sound rows for the target, read from parse-server with the master key that stubs/servers.sh gives it. */
	static JSONArray sounds(String target) throws Exception {
		// A Parse REST where clause that matches rows whose target is a Pointer to the
		// _Installation with this id.
		String where = "{\"target\":{\"__type\":\"Pointer\",\"className\":\"_Installation\",\"objectId\":\"" + target + "\"}}";
		URLConnection query = new URL(Config.cloud.PARSE_SERVER_URL() + "classes/Sound?where=" + URLEncoder.encode(where, "UTF-8"))
				.openConnection();
		query.setRequestProperty("X-Parse-Application-Id", Config.cloud.PARSE_APP_ID());
		// The master key lets the query read the rows whatever their access rules.
		query.setRequestProperty("X-Parse-Master-Key", "findme-master");
		// Parse REST lists the matching rows under "results".
		return new JSONObject(read(query)).getJSONArray("results");
	}

	@Test
	public void mapOpensTheDeviceLocation() throws Exception {
		activity = open("kitchen");
		activity.findViewById(R.id.map_button).performClick();
		// A geo URI: the point, then q= with the same point labelled by the radius in meters, 30
		// here.
		assertEquals("geo:51.5,-0.25?q=51.5,-0.25(30 meters)", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void deleteRemovesTheDevice() throws Exception {
		activity = open("shed");
		activity.findViewById(R.id.delete_button).performClick();
		// Firebase REST answers null for an absent path, and JSONTokener turns that into the
		// JSONObject.NULL singleton, so identity works.
		until(() -> stored("/installs/shed") == JSONObject.NULL);
	}
}
