/*
 * Small replacement for the SOOMLA store library (com.soomla.store), which no registry serves:
 * store events. The game's own handlers live in its engine, not here, so a purchase is logged.
 */
package com.soomla.store;

import android.util.Log;

import com.soomla.store.domain.data.GoogleMarketItem;

public class StoreEventHandlers {
	private static final String TAG = "StoreEventHandlers";
	private static final StoreEventHandlers sInstance = new StoreEventHandlers();

	public static StoreEventHandlers getInstance() {
		return sInstance;
	}

	public void onMarketPurchase(GoogleMarketItem googleMarketItem) {
		Log.d(TAG, "Market purchase: " + googleMarketItem.getProductId());
	}
}
