package us.zalnonex.find.kindle;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;

import us.zalnonex.findme.R;

/**
 * An activity representing a single Item detail screen.
 * <p>
 * This activity is mostly just a 'shell' activity containing nothing more than
 * a {@link DeviceDetailFragment} .
 */
public class DeviceDetailActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_detail);
		// Enables Up navigation. Any failure, such as a missing or null action bar, is only
		// printed so the screen still opens.
		ics();
		// savedInstanceState is non-null when there is fragment state
		// saved from previous configurations of this activity
		// (e.g. when rotating the screen from portrait to landscape).
		// In this case, the fragment will automatically be re-added
		// to its container so we don't need to manually add it.
		if (savedInstanceState == null) {
			// Create the detail fragment and add it to the activity
			// using a fragment transaction.
			Bundle arguments = new Bundle();
			// The item id is forwarded unchanged. If the intent lacks it, the fragment gets a null
			// id and attaches no device listener.
			arguments.putString(DeviceDetailFragment.ARG_ITEM_ID, getIntent()
					.getStringExtra(DeviceDetailFragment.ARG_ITEM_ID));
			// Uses the subclass generated by AndroidAnnotations. The base class alone would get no
			// injected views or click bindings.
			DeviceDetailFragment fragment = new DeviceDetailFragment_();
			fragment.setArguments(arguments);
			getSupportFragmentManager().beginTransaction()
					.add(R.id.device_detail_container, fragment).commit();
		}
	}

	@SuppressLint("NewApi")
	private void ics() {
		try {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// The Up button closes this screen.
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
