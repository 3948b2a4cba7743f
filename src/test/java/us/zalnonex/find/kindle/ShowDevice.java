/*
 * Opens the detail screen for the device id in the "device" system property and prints each
 * visible view under the detail container, depth first. A text view prints its text, or its hint
 * in parentheses when it is empty. The map prints its centre, zoom and overlay count. Any other
 * view prints only its class name.
 */
package us.zalnonex.find.kindle;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mapquest.android.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.zalnonex.findme.R;

/**
 * Not a test: the app's start for a person (stubs/start.sh runs it). Opens the
 * device detail screen for the device id in -Ddevice and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowDevice extends AppTest {
	@Test
	public void show() throws Exception {
		// open waits for the name to show, so an id with no stored name ends in "timed out" after
		// 20 seconds.
		Activity activity = open(System.getProperty("device"));
		System.out.println("== " + activity.getTitle());
		print(activity.findViewById(R.id.device_detail_container));
	}

	static void print(View view) {
		// Returning here also skips every child of a hidden group.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
		} else if (view instanceof TextView) {
			TextView text = (TextView) view;
			// Buttons are TextViews, so they print here under their own class name.
			System.out.println(view.getClass().getSimpleName() + ": "
					+ (text.length() > 0 ? text.getText() : "(" + text.getHint() + ")"));
		} else if (view instanceof MapView) {
			MapView map = (MapView) view;
			System.out.println("Map: centre " + map.getController().center.latitude + ","
					+ map.getController().center.longitude + ", zoom " + map.getController().zoom + ", "
					+ map.getOverlays().size() + " overlays (circle and marker)");
		} else {
			System.out.println(view.getClass().getSimpleName());
		}
	}
}
