/*
 * Checks the billing flow against OpenIabHelper, whose store holds a sku as bought only after
 * setPurchased. Outcomes are read from the messages recorded under Billing's logger tag and from
 * toasts. Each test starts with the store set to GOOGLE and a bare activity. Both the store and
 * the purchase are static, so they are put back afterwards to keep them from leaking into the next
 * test.
 */
package us.zalnonex.find.kindle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Log;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.onepf.oms.OpenIabHelper;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest extends AppTest {
	Activity activity;

	@Before
	public void googleStore() {
		// Makes DEBUG messages on Billing's tag loggable, so the messages that logged() looks for
		// are written.
		ShadowLog.setLoggable(Billing.log.getName(), Log.DEBUG);
		Config.APP_STORE = Config.Store.GOOGLE;
		activity = Robolectric.setupActivity(Activity.class);
	}

	@After
	public void otherStore() {
		Config.APP_STORE = Config.Store.OTHERS;
		OpenIabHelper.setPurchased(null);
	}

	/**
	 * Matches by prefix, so a message that carries trailing details still counts.
	 */
	boolean logged(String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Billing.log.getName()))
			if (item.msg.startsWith(message))
				return true;
		return false;
	}

	@Test
	public void unpaidUserIsNotPremiumAndBuyingFails() {
		Billing billing = new Billing(activity, "key");
		assertTrue(logged("User is NOT PREMIUM"));
		billing.buy("register");
		// launchPurchaseFlow answers BILLING_UNAVAILABLE for any sku that is not held as bought.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error purchasing: "));
		billing.close();
		assertNull(billing.mHelper);
	}

	@Test
	public void paidUserIsPremiumAndBuysWithoutComplaint() {
		// This must come before the Billing is built, because queryInventoryAsync answers at once
		// with an inventory that holds this sku.
		OpenIabHelper.setPurchased("register");
		Billing billing = new Billing(activity, "key");
		assertTrue(logged("User is PREMIUM"));
		billing.buy("register");
		assertTrue(logged("Purchase successful."));
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void otherStoresHaveNoBilling() {
		// This overrides the GOOGLE store that @Before set.
		Config.APP_STORE = Config.Store.OTHERS;
		Billing billing = new Billing(activity, "key");
		assertNull(billing.mHelper);
		billing.buy("register");
		assertTrue(logged("purchase"));
	}
}
