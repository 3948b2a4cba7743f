package us.zalnonex.find.kindle;

import android.app.Application;

import com.firebase.client.Firebase;
import com.google.tagmanager.Container;
import com.parse.Parse;

/**
 * The app's start: reads the settings, then sets up the Firebase and Parse
 * clients from them.
 */
public class FindApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		// Config must be set up first, because the Parse builder below reads its cloud settings.
		Config.init(new Container(this, Config.GTM_ID));
		Firebase.setAndroidContext(this);
		Parse.initialize(new Parse.Configuration.Builder(this)
				.applicationId(Config.cloud.PARSE_APP_ID())
				.clientKey(Config.cloud.PARSE_CLIENT_KEY())
				.server(Config.cloud.PARSE_SERVER_URL()).build());
	}
}
