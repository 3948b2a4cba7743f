package org.onepf.oms;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

import org.onepf.oms.appstore.googleUtils.IabHelper;
import org.onepf.oms.appstore.googleUtils.IabResult;
import org.onepf.oms.appstore.googleUtils.Inventory;
import org.onepf.oms.appstore.googleUtils.Purchase;

/**
 * Stand-in for OpenIAB (the billing service is not rebuilt): the store answers
 * unpaid. Setup succeeds, the inventory holds no purchase and a purchase flow
 * fails, unless a test has called {@link #setPurchased(String)}.
 */
public class OpenIabHelper {
	private static String purchased;

	/**
	 * For tests only: the one sku the store then holds as bought, or null.
	 */
	public static void setPurchased(String sku) {
		purchased = sku;
	}

	/**
	 * Store keys are ignored, unlike OpenIAB, which checks purchases with them.
	 */
	public OpenIabHelper(Context context, Map<String, String> storeKeys) {
	}

	public void startSetup(IabHelper.OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(IabHelper.BILLING_RESPONSE_RESULT_OK, "Setup successful."));
	}

	public void queryInventoryAsync(IabHelper.QueryInventoryFinishedListener listener) {
		Inventory inventory = new Inventory();
		if (purchased != null)
			inventory.addPurchase(new Purchase(purchased));
		listener.onQueryInventoryFinished(new IabResult(IabHelper.BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			IabHelper.OnIabPurchaseFinishedListener listener, String extraData) {
		if (sku.equals(purchased))
			listener.onIabPurchaseFinished(new IabResult(IabHelper.BILLING_RESPONSE_RESULT_OK, "Success"), new Purchase(sku));
		else
			listener.onIabPurchaseFinished(new IabResult(IabHelper.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing unavailable"), null);
	}

	public void dispose() {
	}
}
