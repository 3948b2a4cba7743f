/*
 * Shows and edits one device record held in Firebase under Model.installList(). afterViews
 * attaches a value listener for the child named mItem. Each change fills the text fields, the
 * battery line and the map overlays. The buttons write a speak message and a Parse "Sound" object,
 * open a geo URI, or remove the record. onDestroy releases the map, the ad and the listener.
 */
package us.zalnonex.find.kindle;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.mapquest.android.maps.CircleOverlay;
import com.mapquest.android.maps.DefaultItemizedOverlay;
import com.mapquest.android.maps.GeoPoint;
import com.mapquest.android.maps.MapController;
import com.mapquest.android.maps.MapView;
import com.mapquest.android.maps.OverlayItem;
import com.parse.ParseAnalytics;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.parse.SaveCallback;

import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import shared.analytics.Analytics;
import shared.android.ContainerFacade;

import us.zalnonex.findme.R;
import us.zalnonex.firebase.Location;

/**
 * A fragment representing a single Item detail screen.
 */
@SuppressLint("ValidFragment")
@EFragment
public class DeviceDetailFragment extends Fragment {
	/**
	 * The fragment argument representing the item ID that this fragment
	 * represents.
	 */
	public static final String ARG_ITEM_ID = "item_id";

	/**
	 * The device this fragment is presenting.
	 */
	Device value;
	/**
	 * Stays null when no item id was given; each use checks for that.
	 */
	Firebase ref;
	@FragmentArg
	String mItem;
	@ViewById
	EditText editTextName;
	@ViewById
	EditText editTextSpeak;
	@ViewById
	TextView onlineTextView;
	@ViewById
	TextView textViewLocation;
	@ViewById
	TextView textViewDetail;

	@ViewById
	LinearLayout linearLayout;
	@ViewById
	MapView map;
	@ViewById
	Button delete_button;
	AdView adView;

	/**
	 * Mandatory empty constructor for the fragment manager to instantiate the
	 * fragment (e.g. upon screen orientation changes).
	 */
	protected DeviceDetailFragment() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Analytics.track(this);
		// The activity always puts this key, but its value is null if the launching intent had no
		// extra; afterViews then attaches no listener.
		if (getArguments().containsKey(ARG_ITEM_ID)) {
			mItem = getArguments().getString(ARG_ITEM_ID);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_device_detail,
				container, false);
		ContainerFacade.translate(rootView);
		return rootView;
	}

	@AfterViews
	void afterViews() {

		// Reads Config.setting, so Config.init must already have run.
		textViewDetail.setVisibility(Config.setting.DEBUG() ? View.VISIBLE
				: View.GONE);
		delete_button.setVisibility(Config.setting.DELETE_ENABLE() ? View.VISIBLE : View.GONE);

		// Loaded before the listener is attached, because onDataChange uses it as the map marker.
		icon = getResources().getDrawable(R.drawable.location_marker);

		if (mItem != null) {
			ref = Model.installList().child(mItem);
			// Firebase calls the listener once with the current data and again on each change.
			ref.addValueEventListener(valueEventListener);
		}
		adView = new AdView(getActivity(), AdSize.BANNER,
				Config.cloud.AD_UNIT_ID());
		// Add the AdView to the view hierarchy. The view will have no size
		// until the ad is loaded.
		linearLayout.addView(adView);

		adView.setAdListener(new AdListener() {

			@Override
			public void onReceiveAd(Ad ad) {
				Analytics.event("onReceiveAd");
			}

			@Override
			public void onPresentScreen(Ad ad) {
				Analytics.event("onPresentScreen");
			}

			@Override
			public void onLeaveApplication(Ad ad) {
				Analytics.event("onLeaveApplication");
			}

			@Override
			public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
				Analytics.event("onFailedToReceiveAd/" + errorCode);
			}

			@Override
			public void onDismissScreen(Ad ad) {
				Analytics.event("onDismissScreen");
			}
		});

		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
	}

	ValueEventListener valueEventListener = new ValueEventListener() {

		@Override
		public void onDataChange(DataSnapshot d) {
			// This is null when the record is missing or was removed, for example after delete;
			// the views then keep their last content.
			value = d.getValue(Device.class);
			if (value != null) {
				editTextName.setText(value.name);
				editTextSpeak.setText(value.speak);
				if (value.live) {
					onlineTextView.setText(R.string.online);
				} else {
					onlineTextView.setText(R.string.offline);
				}
				Location loc = value.location;

				// Example: a stored battery of 0.75 is passed to the string as 75.0.
				String battery = getString(R.string.battery,
						(value.battery * 100));
				textViewLocation.setText(battery);
				if (map != null && loc != null) {
					MapController mapController = map.getController();

					// The zoom is stored as a long and cut to int for the controller.
					mapController.setZoom((int) Config.setting.ZOOM());

					GeoPoint geoPoint = new GeoPoint(loc.latitude,
							loc.longitude);
					mapController.setCenter(geoPoint);

					DefaultItemizedOverlay itemizedoverlay = new DefaultItemizedOverlay(
							icon);

					Paint paint = new Paint();
					paint.setColor(Color.GREEN);
					paint.setAlpha(50);
					paint.setAntiAlias(true);
					paint.setStyle(Paint.Style.FILL);
					CircleOverlay co = new CircleOverlay(geoPoint, loc.radius,
							paint);

					// Clearing first stops circles and markers from piling up with each update.
					map.getOverlays().clear();
					map.getOverlays().add(co);

					OverlayItem go = new OverlayItem(geoPoint, "Device", ""
							+ loc);
					itemizedoverlay.addItem(go);
					map.getOverlays().add(itemizedoverlay);

					map.invalidate();
				}
				// This text is visible only when the DEBUG setting is on.
				textViewDetail.setText("" + value);
			}
		}

		// Cancellation is ignored, so the screen keeps its last data.
		@Override
		public void onCancelled(FirebaseError e) {

		}
	};
	private Drawable icon;

	@Click
	void find_button() {
		Analytics.event("sound");
		String s = editTextSpeak.getText().toString();
		ParseObject po = new ParseObject("Sound");
		po.put("install", ParseInstallation.getCurrentInstallation());
		ParseUser user = ParseUser.getCurrentUser();
		if (user != null) {
			po.put("user", user);
		}
		// Points at the _Installation row whose objectId is mItem.
		po.put("target", ParseObject.createWithoutData("_Installation", mItem));
		po.put("deviceTime", new Date());
		// saveEventually can store the object later; only a failure is reported, by its message.
		po.saveEventually(new SaveCallback() {

			@Override
			public void done(ParseException e) {
				if (e != null)
					ParseAnalytics.trackEvent(e.getMessage());
			}
		});

		// An empty field sends the default phrase instead.
		if (s.length() == 0) {
			s = "I'm here!";
		}
		// Writing the speak child fires onDataChange again, which refreshes editTextSpeak.
		if (ref != null)
			ref.child("speak").setValue(s);
	}

	@Click
	void map_button() {
		Analytics.event("map");
		// Before the first data arrives, value is null and the button does nothing.
		if (value != null) {
			String geoUri = value.location.latitude + ","
					+ value.location.longitude;
			// Example: latitude 1.5, longitude 2.5, radius 30.7 gives "geo:1.5,2.5?q=1.5,2.5(30
			// meters)"; the cast drops the fraction.
			String url = "geo:" + geoUri + "?q=" + geoUri + "("
					+ (int) value.location.radius + " meters)";
			// The catch also covers the case where no installed app accepts the geo URI.
			try {
				Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
						Uri.parse(url));
				getActivity().startActivity(intent);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

	}

	@Click
	void delete_button() {
		Analytics.event("delete");
		if (ref != null) {
			// Removal fires onDataChange with a null value, which that method skips.
			ref.removeValue();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		if (map != null)
			map.destroy();
		if (adView != null)
			adView.destroy();
		// Removing the listener stops later Firebase callbacks from touching the views of a
		// destroyed fragment.
		if (ref != null)
			ref.removeEventListener(valueEventListener);
		super.onDestroy();
	}

}
