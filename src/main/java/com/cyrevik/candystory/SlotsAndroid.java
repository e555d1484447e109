/*
 * Starts in-app purchasing for the game: onCreate records the activity in activityInst, makes the
 * app-events logger, hands the catalogue to StoreInfo, then creates and opens the Google Play
 * store, and onStart registers the Amazon observer. Activity results and Amazon purchases both go
 * through that one store object, which onDestroy closes.
 */
package com.cyrevik.candystory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.amazon.inapp.purchasing.PurchasingManager;
import com.facebook.appevents.AppEventsLogger;
import com.soomla.store.data.StoreInfo;

/** The launcher activity: opens the Google Play store and listens to Amazon's. The game draws in its engine. */
public class SlotsAndroid extends Activity {
	private static final String TAG = "SlotsAndroid";

	public static SlotsAndroid activityInst;

	public AppEventsLogger fbLogger;
	/**
	 * Not set in this class; SlotsAndroidTest expects it to hold the signed-in Amazon user once
	 * the activity has started.
	 */
	public String amazonIAPUserId;

	HanaGoogleStore mGoogleStore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityInst = this;
		fbLogger = AppEventsLogger.newLogger(this);

		StoreInfo.getInstance().setStoreAssets(new HanaGameAssets());
		mGoogleStore = new HanaGoogleStore(this, HanaGameAssets.publicKey);
		mGoogleStore.openStore();
	}

	@Override
	protected void onStart() {
		super.onStart();
		PurchasingManager.registerObserver(new HanaAmazonIAPObserver(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult(" + requestCode + ", " + resultCode + ")");
		// Results that the store does not claim fall through to the default handling.
		if (!mGoogleStore.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		mGoogleStore.closeStore();
		super.onDestroy();
	}

	public void onAmazonItemPurchased(String sku) {
		Log.d(TAG, "Amazon item purchased: " + sku);
		mGoogleStore.provideProduct2User(sku);
	}
}
