/*
 * Stand-in for Google Play's in-app billing helper library (com.android.vending.billing.util):
 * one paid order of a product.
 */
package com.android.vending.billing.util;

public class Purchase {
	private final String mSku;
	private final String mOrderId;
	private final String mDeveloperPayload;

	public Purchase(String sku, String orderId, String developerPayload) {
		mSku = sku;
		mOrderId = orderId;
		mDeveloperPayload = developerPayload;
	}

	public String getSku() {
		return mSku;
	}

	public String getOrderId() {
		return mOrderId;
	}

	public String getDeveloperPayload() {
		return mDeveloperPayload;
	}

	@Override
	public String toString() {
		return "Purchase(sku: " + mSku + ", order: " + mOrderId + ")";
	}
}
