package org.onepf.oms.appstore.googleUtils;

/**
 * Stand-in for OpenIAB (the billing service is not rebuilt): a bought sku.
 */
public class Purchase {
	private final String sku;

	public Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}

	@Override
	public String toString() {
		return "Purchase: " + sku;
	}
}
