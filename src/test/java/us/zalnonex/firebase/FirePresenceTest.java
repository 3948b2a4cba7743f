/*
 * Follows FirePresence on the porch node as the Firebase connection drops and returns. While
 * connected, live is true and online is set. While disconnected, live is false and offline is set.
 * After close, live stays false even across a reconnect. The .info/connected listener lets the
 * test wait for the client's own view of its connection.
 */
package us.zalnonex.firebase;

import static org.junit.Assert.assertFalse;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.zalnonex.find.kindle.AppTest;
import us.zalnonex.find.kindle.Model;

@RunWith(RobolectricTestRunner.class)
public class FirePresenceTest extends AppTest {
	boolean connected;

	static JSONObject porch() throws Exception {
		Object node = stored("/installs/porch");
		// An absent node reads as JSONObject.NULL, so it is replaced by an empty object for which
		// optBoolean answers false.
		return node instanceof JSONObject ? (JSONObject) node : new JSONObject();
	}

	@Test
	public void publishesPresenceUntilClosed() throws Exception {
		Firebase ref = Model.installList().child("porch");
		ref.getRoot().child(".info/connected").addValueEventListener(new ValueEventListener() {
			public void onDataChange(DataSnapshot snapshot) {
				connected = snapshot.getValue(Boolean.class);
			}

			public void onCancelled(FirebaseError error) {
			}
		});
		FirePresence presence = new FirePresence(ref);
		until(() -> porch().optBoolean("live") && porch().has("online"));

		Firebase.goOffline();
		until(() -> !porch().optBoolean("live") && porch().has("offline"));
		Firebase.goOnline();
		until(() -> porch().optBoolean("live"));

		presence.close();
		until(() -> !porch().optBoolean("live"));
		Firebase.goOffline();
		until(() -> !connected);
		Firebase.goOnline();
		until(() -> connected);
		// The pause, then one more idle pass of the looper, lets any late write after the
		// reconnect land before the final check.
		Thread.sleep(500);
		until(() -> true);
		assertFalse(porch().optBoolean("live"));
	}
}
