package org.onepf.oms.appstore.googleUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for OpenIAB (the billing service is not rebuilt): the purchases a
 * user holds, by sku.
 */
public class Inventory {
	private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}

	public void addPurchase(Purchase purchase) {
		purchases.put(purchase.getSku(), purchase);
	}
}
