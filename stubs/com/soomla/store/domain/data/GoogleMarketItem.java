/*
 * Small replacement for the SOOMLA store library (com.soomla.store), which no registry serves:
 * a product as Google Play sells it.
 */
package com.soomla.store.domain.data;

public class GoogleMarketItem {
	/** Whether Google Play keeps the product owned for good (MANAGED) or lets it be consumed. */
	public enum Managed { MANAGED, UNMANAGED }

	private final String mProductId;
	private final Managed mManaged;

	public GoogleMarketItem(String productId, Managed managed) {
		mProductId = productId;
		mManaged = managed;
	}

	public String getProductId() {
		return mProductId;
	}
}
