/*
 * Wraps in-app billing through OpenIab and reports problems to the user. Only when
 * Config.APP_STORE is GOOGLE does the constructor create the helper and start setup. A successful
 * setup triggers an asynchronous inventory query, and its listener hands the inventory to
 * inventory(). buy() starts a purchase whose outcome reaches purchaseListener. Every failure along
 * the way goes through complain(), which logs it and shows a toast on the held activity.
 */
package us.zalnonex.find.kindle;

import android.app.Activity;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import org.onepf.oms.OpenIabHelper;
import org.onepf.oms.appstore.googleUtils.IabHelper;
import org.onepf.oms.appstore.googleUtils.IabResult;
import org.onepf.oms.appstore.googleUtils.Inventory;
import org.onepf.oms.appstore.googleUtils.Purchase;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Billing {
	static Logger log = LoggerFactory.getLogger(Billing.class);

	OpenIabHelper mHelper;

	/**
	 * First step of the chain: on failure it stops, so no inventory query is made without a
	 * working billing setup.
	 */
	IabHelper.OnIabSetupFinishedListener setupListener = new IabHelper.OnIabSetupFinishedListener() {
		public void onIabSetupFinished(IabResult result) {
			log.debug("Setup finished.");

			if (!result.isSuccess()) {
				// Oh noes, there was a problem.
				complain("Problem setting up in-app billing: " + result);
				return;
			}
			log.debug("Setup successful. Querying inventory.");
			mHelper.queryInventoryAsync(inventoryListener);
		}
	};

	// Listener that's called when we finish querying the items and
	// subscriptions we own
	IabHelper.QueryInventoryFinishedListener inventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			log.debug("Query inventory finished.");

			if (result.isFailure()) {
				complain("Failed to query inventory: " + result);
				return;
			}

			log.debug("Query inventory was successful.");

			// Reached only after both setup and the query succeeded.
			inventory(inventory);
			log.debug("Initial inventory query finished; enabling main UI.");

		}
	};

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener purchaseListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			log.debug("Purchase finished: " + result + ", purchase: "
					+ purchase);

			if (result.isFailure()) {
				complain("Error purchasing: " + result);
				return;
			}
			if (!verifyDeveloperPayload(purchase)) {
				complain("Error purchasing. Authenticity verification failed.");
				return;
			}

			log.debug("Purchase successful.");
		}
	};

	/**
	 * Verifies the developer payload of a purchase.
	 * 
	 * @param p
	 *            Purchase
	 * @return boolean
	 */
	protected boolean verifyDeveloperPayload(Purchase p) {
		return true;
	}

	private Activity ctx;

	/**
	 * On any store other than GOOGLE, mHelper stays null, so no setup runs and no listener is ever
	 * called.
	 */
	Billing(Activity ctx, String base64EncodedPublicKey) {
		this.ctx = ctx;
		if (Config.APP_STORE == Config.Store.GOOGLE) {
			Map<String, String> storeKeys = new HashMap<String, String>();
			// The key map has a single entry, so only the Google Play store gets the supplied
			// public key.
			storeKeys.put("com.google.play", base64EncodedPublicKey);

			log.debug("Creating IAB helper.");
			mHelper = new OpenIabHelper(ctx, storeKeys);

			log.debug("Starting setup.");
			mHelper.startSetup(setupListener);
		}
	}

	/**
	 * Checks the inventory
	 * 
	 * @param inventory
	 *            IabInventory
	 */
	protected void inventory(Inventory inventory) {
		// The "register" product counts as premium only if a purchase for it exists and passes
		// payload verification; the result is only logged.
		Purchase premiumPurchase = inventory.getPurchase("register");

		boolean mIsPremium = (premiumPurchase != null && verifyDeveloperPayload(premiumPurchase));
		log.debug("User is " + (mIsPremium ? "PREMIUM" : "NOT PREMIUM"));

	}

	/**
	 * Notifies the user that something has happened.
	 * 
	 * @param string
	 *            String
	 */
	protected void complain(String string) {
		log.error(string);
		// The toast needs the activity, which must still be valid when an asynchronous listener
		// fires.
		Toast.makeText(ctx, string, Toast.LENGTH_LONG).show();
	}

	/**
	 * Closes the Billing
	 */
	public void close() {
		if (mHelper != null)
			mHelper.dispose();
		// Set to null even when it already was, so a repeated close is harmless.
		mHelper = null;
	}

	public void buy(String sku) {
		String payload = "";
		int RC_REQUEST = 1;

		try {
			// If mHelper is null (not the Google store, or after close()), the resulting exception
			// is caught below and only logged.
			mHelper.launchPurchaseFlow(ctx, sku, RC_REQUEST,
					purchaseListener, payload);

		} catch (Exception e) {
			log.error("purchase", e);
		}
	}

}
