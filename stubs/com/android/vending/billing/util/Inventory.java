/*
 * Stand-in for Google Play's in-app billing helper library (com.android.vending.billing.util):
 * the purchases that are owned (paid, not yet consumed), by SKU.
 */
package com.android.vending.billing.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Inventory {
	private final Map<String, Purchase> mPurchases = new LinkedHashMap<String, Purchase>();

	void addPurchase(Purchase purchase) {
		mPurchases.put(purchase.getSku(), purchase);
	}

	public List<String> getAllOwnedSkus() {
		return new ArrayList<String>(mPurchases.keySet());
	}

	public Purchase getPurchase(String sku) {
		return mPurchases.get(sku);
	}
}
