package us.zalnonex.find.kindle;

import com.firebase.client.Firebase;

/**
 * Where the app's data lives in Firebase.
 */
public class Model {
	/**
	 * @return the list of installed devices, each under its installation id
	 */
	public static Firebase installList() {
		// Each call builds a new reference from the configured Firebase URL.
		return new Firebase(Config.cloud.FIREBASE_URL()).child("installs");
	}
}
