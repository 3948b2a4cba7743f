package com.google.tagmanager;

import android.content.Context;

import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Stand-in for the Google Tag Manager container (the Tag Manager service is not
 * rebuilt): holds the values of the default container file that ships with the
 * app, assets/tagmanager/&lt;container id&gt;.json. A missing key answers false, 0
 * or "".
 */
public class Container {
	private final JSONObject values;

	public Container(Context context, String containerId) {
		try {
			InputStream in = context.getAssets().open(
					"tagmanager/" + containerId + ".json");
			try {
				values = new JSONObject(new Scanner(in, "UTF-8")
						.useDelimiter("\\A").next());
			} finally {
				in.close();
			}
		} catch (Exception e) {
			throw new IllegalStateException("No default container "
					+ containerId, e);
		}
	}

	public boolean getBoolean(String key) {
		return values.optBoolean(key);
	}

	public long getLong(String key) {
		return values.optLong(key);
	}

	public String getString(String key) {
		return values.optString(key);
	}
}
