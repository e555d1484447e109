/*
 * Stand-in for Google Play's in-app billing helper (com.android.vending.billing.util.IabHelper).
 * Google Play is a billing service these machines lack, so this helper keeps its rules on the
 * device: owned purchases (paid, not yet consumed) live in the helper's own SharedPreferences file,
 * and nothing is paid until the purchase screen that launchPurchaseFlow opens comes back with
 * RESULT_OK, which only a test's own call delivers. It makes and checks no signatures.
 */
package com.android.vending.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
	public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

	private static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";
	private static final String EXTRA_SKU = "sku";

	static final String TAG = "IabHelper";
	static final String OWNED_PREFERENCES = "iab_owned_purchases";

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnConsumeMultiFinishedListener {
		void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results);
	}

	private final SharedPreferences mOwned;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mDebugLog = false;

	// The purchase flow that waits for its result
	private int mRequestCode;
	private String mPurchasingSku;
	private String mPurchasePayload;
	private OnIabPurchaseFinishedListener mPurchaseListener;

	public IabHelper(Context ctx, String base64PublicKey) {
		mOwned = ctx.getSharedPreferences(OWNED_PREFERENCES, Context.MODE_PRIVATE);
	}

	public void enableDebugLogging(boolean enable) {
		mDebugLog = enable;
	}

	/**
	 * Setup always succeeds here, on the next main-looper turn, whereas the real helper binds to
	 * the Google Play billing service and can report failure.
	 */
	public void startSetup(final OnIabSetupFinishedListener listener) {
		mHandler.post(new Runnable() {
			public void run() {
				listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
			}
		});
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		if (ownedPurchase(sku) != null) {
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED,
					"Item already owned: " + sku), null);
			return;
		}
		logDebug("Opening the purchase screen for " + sku);
		mRequestCode = requestCode;
		mPurchasingSku = sku;
		mPurchasePayload = extraData;
		mPurchaseListener = listener;
		act.startActivityForResult(new Intent(ACTION_PURCHASE).putExtra(EXTRA_SKU, sku), requestCode);
	}

	/**
	 * The data intent is ignored here; the real helper reads the purchase and its signature from
	 * it, and reports an error when it is null.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (mPurchaseListener == null || requestCode != mRequestCode) return false;
		OnIabPurchaseFinishedListener listener = mPurchaseListener;
		mPurchaseListener = null;

		if (resultCode != Activity.RESULT_OK) {
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED,
					"Purchase not paid, result code " + resultCode), null);
			return true;
		}
		Purchase purchase = new Purchase(mPurchasingSku, UUID.randomUUID().toString(), mPurchasePayload);
		mOwned.edit().putString(purchase.getSku(), purchase.getOrderId() + "\n" + purchase.getDeveloperPayload()).commit();
		logDebug("Paid: " + purchase);
		listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
		return true;
	}

	/**
	 * Here the query runs on the main looper itself; the real helper queries on a background
	 * thread and posts only the answer.
	 */
	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		mHandler.post(new Runnable() {
			public void run() {
				Inventory inventory = new Inventory();
				for (String sku : mOwned.getAll().keySet()) {
					inventory.addPurchase(ownedPurchase(sku));
				}
				listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refreshed."), inventory);
			}
		});
	}

	public void consumeAsync(List<Purchase> purchases, final OnConsumeMultiFinishedListener listener) {
		final List<Purchase> toConsume = new ArrayList<Purchase>(purchases);
		mHandler.post(new Runnable() {
			public void run() {
				List<IabResult> results = new ArrayList<IabResult>();
				for (Purchase purchase : toConsume) {
					Purchase owned = ownedPurchase(purchase.getSku());
					if (owned != null && owned.getOrderId().equals(purchase.getOrderId())) {
						mOwned.edit().remove(purchase.getSku()).commit();
						results.add(new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku()));
					} else {
						results.add(new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Not owned: " + purchase));
					}
				}
				listener.onConsumeMultiFinished(toConsume, results);
			}
		});
	}

	/** Drops the purchase flow that waits and the answers not yet delivered. */
	public void dispose() {
		logDebug("Disposing.");
		mPurchaseListener = null;
		mHandler.removeCallbacksAndMessages(null);
	}

	private Purchase ownedPurchase(String sku) {
		String owned = mOwned.getString(sku, null);
		if (owned == null) return null;
		String[] orderAndPayload = owned.split("\n", 2);
		return new Purchase(sku, orderAndPayload[0], orderAndPayload[1]);
	}

	private void logDebug(String msg) {
		if (mDebugLog) Log.d(TAG, msg);
	}
}
