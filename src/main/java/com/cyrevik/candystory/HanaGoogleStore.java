/*
 * Handles Google Play in-app billing for consumable items through IabHelper. openStore creates the
 * helper and, once its asynchronous setup succeeds, queries inventory. buyConsumableItem starts a
 * purchase flow whose result the hosting activity must route back through handleActivityResult.
 * Verified purchases, and verified owned items found by an inventory query, are rewarded and then
 * consumed, and the consume callback tries rewarding again. Every reward goes through
 * provideProduct2UserNoDuplicate, which records each order id as a boolean in the activity's
 * preferences, so these repeated attempts grant each order once. openStore must run before any
 * method that uses mHelper, and closeStore disposes the helper.
 */
package com.cyrevik.candystory;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Inventory;
import com.android.vending.billing.util.Purchase;
import com.soomla.store.StoreEventHandlers;
import com.soomla.store.data.StoreInfo;
import com.soomla.store.domain.data.GoogleMarketItem;
import com.soomla.store.domain.data.VirtualCurrencyPack;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Iterator;
import java.util.List;

public class HanaGoogleStore {
	// Debug tag, for logging
	static final String TAG = "HanaGoogleStore";
	
	// The helper object
	private IabHelper mHelper;
	
	// The game's Android application context
	private Context mContext;
    /**
     * Used to launch the purchase flow, run dialog work on its UI thread, host the dialogs and own
     * the preferences that hold the provided order ids.
     */
    private Activity mainActivity;
    
	// (arbitrary) request code for the purchase flow
    static final int RC_REQUEST = 12388;
	
	// Base64 of the public key for google play billing
	private String mBase64PublicKey = "";
	
	/**
	 * Attached to every purchase launched here. verifyDeveloperPayload accepts only purchases
	 * carrying exactly this string, so changing it makes earlier purchases fail verification and
	 * go unrewarded and unconsumed.
	 */
	static final String mPayload = "iwantbillions888";

	/**
	 * Null whenever no wait screen is showing. setIAPWaitScreen creates it lazily and sets it back
	 * to null on dismiss.
	 */
	private ProgressDialog iapProgressDialog = null;
	
	/**
	 * Only stores references. The helper is not created until openStore, so calling any billing
	 * method before that throws a NullPointerException.
	 */
	public HanaGoogleStore(Activity pActivity, String pKey) {
		mainActivity = pActivity;
		mContext = pActivity.getApplicationContext();
        mBase64PublicKey = pKey;
	}
	
	public void openStore() {
		// Create the helper, passing base64 encoded public key
		mHelper = new IabHelper(mContext, mBase64PublicKey);
		
		// Disable verbose logging
		mHelper.enableDebugLogging(false);
		
		// Start Setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished.");
				// On failure no inventory query runs, so purchases left owned from an earlier
				// session are not recovered here.
				if(!result.isSuccess()) {
					// Oops, something failed, IAP will not be functional
					complain("Problem setting up in-app billing: " + result);
					return;
				}
				
				// Hooray, IAP is fully functional, now we can query inventory
				Log.d(TAG, "Setup successful. Querying inventory.");
                try {
                    // Querying at startup lets mGotInventoryListener reward and consume any
                    // purchase that an interrupted earlier flow left owned.
                    mHelper.queryInventoryAsync(mGotInventoryListener);
                } catch (IllegalStateException ISEexp) {
                    ISEexp.printStackTrace();
                    Log.w(TAG, "Hana Google Store onIabSetupFinished queryInventoryAsync warning: " + ISEexp.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.w(TAG, "Hana Google Store onIabSetupFinished queryInventoryAsync warning: " + e.toString());
                }
			}
		});
	}
	
	/**
	 * Setup from openStore must have finished. The outcome arrives through handleActivityResult
	 * and then mConsumablePurchaseFinishedListener.
	 */
	public void buyConsumableItem(String item) {
		Log.d(TAG, "Launching purchase flow for consumable item " + item);
        mHelper.launchPurchaseFlow(mainActivity, item, RC_REQUEST, mConsumablePurchaseFinishedListener, mPayload);
	}
	
	/**
	 * True means the helper recognised and handled this result. False leaves the result for the
	 * caller to handle.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return mHelper.handleActivityResult(requestCode, resultCode, data);
	}

	IabHelper.OnIabPurchaseFinishedListener mConsumablePurchaseFinishedListener =
			new IabHelper.OnIabPurchaseFinishedListener() {
				public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
					Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

					if (result.isFailure()) {
                        complain("Error purchasing: " + result);
                        // An already-owned response means an earlier purchase was never consumed.
                        // The inventory query rewards it (if its order id is new) and consumes it
                        // so the SKU can be bought again. This runs on the UI thread because the
                        // wait screen creates a dialog.
                        if (result.getResponse() == IabHelper.BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED) {
                            Log.d(TAG, "Query inventory to get and consume already owned item. Then user can purchase again...");
                            mainActivity.runOnUiThread(new Runnable() {
                                public void run() {
                                    setIAPWaitScreen(true, "Please wait", "Processing previous uncompleted order.");
                                    mHelper.queryInventoryAsync(mGotInventoryListener);
                                }
                            });
                        }
                        return;
					}
					// A purchase with a missing or different payload is neither rewarded nor
					// consumed, so it stays owned.
					if (!verifyDeveloperPayload(purchase)) {
						complain("Error purchasing. Authenticity verification failed.");
						return;
					}

					Log.d(TAG, "Purchase successful. Providing to user. Start consuming.");

					// The reward comes before consumption. If consumption fails, the item stays
					// owned and a later inventory query tries again, and the order-id record stops
					// a second grant.
					provideProduct2UserNoDuplicate(purchase.getSku(), purchase.getOrderId());

                    // Wrapped in a list so this path shares mConsumeMultiFinishedListener with the
                    // inventory path.
                    final List<Purchase> purchases = new ArrayList<Purchase>();
                    purchases.add(purchase);

                    mainActivity.runOnUiThread(new Runnable() {
                        public void run() {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                            builder.setTitle("Purchase succeeded");
                            builder.setMessage("Thank you!");
                            builder.setCancelable(false);
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    Log.d(TAG, "Start consuming.");

                                    // Consumption starts only after the user taps OK. Until then
                                    // the purchase stays owned.
                                    setIAPWaitScreen(true, "Processing order", "Please wait...");
                                    try {
                                        mHelper.consumeAsync(purchases, mConsumeMultiFinishedListener);
                                    } catch (IllegalStateException ISEexp) {
                                        ISEexp.printStackTrace();
                                        Log.w(TAG, "Hana Google Store consume after purchase warning: " + ISEexp.toString());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Log.w(TAG, "Hana Google Store consume after purchase warning: " + e.toString());
                                    }
                                }
                            });
                            AlertDialog alert = builder.create();
                            alert.show();
                        }
                    });
				}
			};

    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");

            // Is it a failure?
            if (result.isFailure()) {
                setIAPWaitScreen(false, null, null);
                complain("Failed to query inventory: " + result);
                return;
            }

            Log.d(TAG, "Query inventory was successful.");

            /*
             * Check for items we own. Notice that for each purchase, we check
             * the developer payload to see if it's correct! See
             * verifyDeveloperPayload().
             */
            boolean isRewardSuccess = false;
            // Collects verified purchases so they are all consumed in one consumeAsync call.
            List<Purchase> purchases = new ArrayList<Purchase>();

            //get all purchase id then rewards everything
            Iterator<String> it = inventory.getAllOwnedSkus().iterator();
            while (it.hasNext())
            {
                String sku = it.next();
                Log.d(TAG, sku + " is owned, will reward user if it hasn't been rewarded, then consume it");
                Purchase p = inventory.getPurchase(sku);
                // A null or unverified purchase is left owned and is never consumed by this
                // listener.
                if (p != null && verifyDeveloperPayload(p)) {
                    purchases.add(p);
                    boolean isProvided = provideProduct2UserNoDuplicate(p.getSku(), p.getOrderId());

                    // Works as a running OR, so one newly provided order is enough. For example, a
                    // new order A and an already-rewarded order B leave it true.
                    if (isRewardSuccess || isProvided) isRewardSuccess = true;
                    else isRewardSuccess = false;
                }
                else
                {
                    Log.d(TAG, sku + " is owned, but failed to get purchase details or verify developer load");
                }
            }

            // One thank-you dialog covers the whole batch rather than one per item.
            if (isRewardSuccess) {
                showAlertDialog("Purchase succeeded", "Thank you!");
            }

            // Consume all owned purchased items
            if (purchases.size() > 0) {
                mainActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        mHelper.consumeAsync(purchases, mConsumeMultiFinishedListener);
                    }
                });
            } else {
                // With nothing to consume, the wait screen is closed here. Otherwise
                // mConsumeMultiFinishedListener closes it.
                setIAPWaitScreen(false, null, null);
            }
        }
    };

    IabHelper.OnConsumeMultiFinishedListener mConsumeMultiFinishedListener =
            new IabHelper.OnConsumeMultiFinishedListener() {
                @Override
                public void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results) {
                    // Closes the wait screen that either the purchase path or the already-owned
                    // path opened.
                    setIAPWaitScreen(false, null, null);
                    boolean isRewardSuccess = false;
                    boolean isConsumeSuccess = false;
                    // Results are read by the same index as purchases, one result per purchase.
                    for (int i = 0; i < purchases.size(); i++) {
                        Purchase purchase = purchases.get(i);
                        IabResult result = results.get(i);
                        Log.d(TAG, "Consumption callback. Purchase: " + purchase + ", result: " + result);
                        if (result.isSuccess()) {
                            Log.d(TAG, "Consumption successful. Try provisioning again in case we failed before");

                            // Rewards again in case the earlier grant never happened. For an order
                            // already rewarded in the purchase flow, this returns false, so the
                            // user sees the "Order processed." toast instead of a second
                            // thank-you.
                            boolean isProvided = provideProduct2UserNoDuplicate(purchase.getSku(), purchase.getOrderId());

                            if (isRewardSuccess || isProvided) isRewardSuccess = true;
                            else isRewardSuccess = false;
                            isConsumeSuccess = true;

                        } else {
                            complain("Error while consuming: " + result);
                        }
                    }
                    // Nothing is shown unless at least one consumption succeeded.
                    if (isConsumeSuccess) {
                        if (isRewardSuccess) {
                            showAlertDialog("Purchase succeeded", "Thank you!");
                        } else {
                            Toast.makeText(mContext, "Order processed.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            };

	/**  Verifies the developer payload of a purchase. */
	boolean verifyDeveloperPayload(Purchase p) {
		String payload = p.getDeveloperPayload();

		if (payload != null) {
			// Requires an exact, case-sensitive match. A null payload is rejected.
			return payload.compareTo(mPayload) == 0;
		}
		else return false;
	}
	
	/**
	 * Leaves mHelper null, so billing calls fail until openStore runs again.
	 */
	public void closeStore() {
		Log.d(TAG, "Destroying helper.");
		if(mHelper != null)
			mHelper.dispose();
		mHelper = null;
	}

	/** Provides the product once per order id; returns true if it was provided now. */
	public boolean provideProduct2UserNoDuplicate(String productId, String orderId) {
		// The order id is the preference key. A missing key reads as false, so an unseen order is
		// granted and then marked, and any later call with the same id is skipped.
		if (!this.GetBoolPreferences(orderId)) {
			this.SavePreferences(orderId, true);
			//First time reward
			provideProduct2User(productId);
			Log.d(TAG, productId + " orderid: " + orderId + " is just provided");
			return true;
		}else {
			Log.d(TAG, productId + " orderid: " + orderId + " has been provided before. Skipped");
			return false;
		}
	}
	
	public void provideProduct2User(String productId) {
        try {
            // Wraps the SKU in a market item and passes it to onMarketPurchase on the store's
            // event handlers.
            GoogleMarketItem purchasedProduct = new GoogleMarketItem(productId, null);
            StoreEventHandlers.getInstance().onMarketPurchase(purchasedProduct);

            // This value is logged as the order's price. It is the matching pack's price when
            // StoreInfo finds a pack for the SKU, and 1.0 when the lookup returns null or throws.
            double orderValue = 1.0;
            String productName = purchasedProduct.getProductId();
            try {
                VirtualCurrencyPack purchasedVirtualCurrencyPack = StoreInfo.getInstance().getPackByGoogleProductId(productName);
                orderValue = purchasedVirtualCurrencyPack == null ? 1.0 : purchasedVirtualCurrencyPack.getPrice();
            } catch (Exception e) {
                e.printStackTrace();
            }

            //Log purchase event
            Bundle param = new Bundle();
            param.putString("fb_content_id", productName);
            // The value is always logged in USD through the fbLogger of the static activity
            // instance. Any exception here, including a missing instance, is caught below, after
            // onMarketPurchase has already run.
            SlotsAndroid.activityInst.fbLogger.logPurchase(BigDecimal.valueOf(orderValue), Currency.getInstance("USD"), param);

        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * Only writes to the error log. Nothing is shown to the user.
	 */
	void complain(String message) {
		Log.e(TAG, "**** HanaGoogleStore Error: " + message);
	}
	
	/**
	 * Posts to the UI thread so billing callbacks can call this from any thread.
	 */
	public void showAlertDialog(final String title, final String message) {
		
		mainActivity.runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
				builder.setTitle(title);
				builder.setMessage(message);
				builder.setCancelable(false);
				builder.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(
									DialogInterface dialog,
									int id) {
								dialog.dismiss();
							}
						});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});
	}
	
	
	public void setIAPWaitScreen(boolean enabled, String waitingTitle, String waitingMessage) {
		// When a dialog already exists, it is only shown again, and this call's title and message
		// are ignored. For example, the second of two calls keeps the first call's text.
		if (enabled) {
            if (iapProgressDialog == null) {
                iapProgressDialog = new ProgressDialog(mainActivity);
                iapProgressDialog.setTitle(waitingTitle);
                iapProgressDialog.setMessage(waitingMessage);
                iapProgressDialog.setCancelable(false);
                iapProgressDialog.setIndeterminate(true);
            }
            iapProgressDialog.show();
		}
		else {
			// Disabling when no dialog exists does nothing.
			if (iapProgressDialog != null) {
                iapProgressDialog.dismiss();
				iapProgressDialog = null;
			}
		}
	}

	/**
	 * commit writes synchronously, so the order flag is stored before
	 * provideProduct2UserNoDuplicate goes on to grant the product.
	 */
	public void SavePreferences(String key, boolean value) {
		SharedPreferences sp = mainActivity.getPreferences(Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public boolean GetBoolPreferences(String key){
		// These are the activity's own private preferences, and a key that was never saved reads
		// as false.
		SharedPreferences sp = mainActivity.getPreferences(Activity.MODE_PRIVATE);
		return sp.getBoolean(key, false);
	}
}
