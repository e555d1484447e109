package com.cyrevik.candystory;

import android.util.Log;

import com.amazon.inapp.purchasing.BasePurchasingObserver;
import com.amazon.inapp.purchasing.GetUserIdResponse;
import com.amazon.inapp.purchasing.ItemDataResponse;
import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.PurchasingManager;

public class HanaAmazonIAPObserver extends BasePurchasingObserver {
	private static final String TAG = "Amazon-IAP";
	private final SlotsAndroid baseActivity;
	
	public HanaAmazonIAPObserver(SlotsAndroid _baseActivity) {
		super(_baseActivity);
		baseActivity = _baseActivity;
	}
	
	/**
	 * Called once the SDK is ready; requests the current user's id.
	 */
	@Override
	public void onSdkAvailable(final boolean isSandboxMode) {
		Log.v(TAG, "onSdkAvailable recieved: Response -" + isSandboxMode);
		PurchasingManager.initiateGetUserIdRequest();
	}
	
	/**
	 * This is the callback for {@link PurchasingManager#initiateGetUserIdRequest()}.
	 * Records the user's Id on the activity.
	 */
	@Override
	public void onGetUserIdResponse(final GetUserIdResponse response) {
		Log.v(TAG, "onGetUserIdResponse recieved: Response -" + response);
		Log.v(TAG, "UserId:" + response.getUserId());
		Log.v(TAG, "RequestId:" + response.getRequestId());
		Log.v(TAG, "IdRequestStatus:" + response.getUserIdRequestStatus());
		// Store the user's current id on the activity.
		baseActivity.amazonIAPUserId = response.getUserId();
	}
	
	/**
	 * This is the callback for item data requests; not used.
	 */
	@Override
	public void onItemDataResponse(final ItemDataResponse itemDataResponse) {

	}
	
	/**
	 * This is the callback for purchase requests. For
	 * successful purchases, the purchased SKU is handed to the activity.
	 */
	@Override
	public void onPurchaseResponse(final PurchaseResponse purchaseResponse) {
		Log.v(TAG, "onPurchaseResponse recieved");
		Log.v(TAG, "PurchaseRequestStatus:" + purchaseResponse.getPurchaseRequestStatus());
		
		if (purchaseResponse.getPurchaseRequestStatus() == PurchaseResponse.PurchaseRequestStatus.SUCCESSFUL) {
			final String sku = purchaseResponse.getReceipt().getSku();
			
			Log.v(TAG, "Successfuly purchased " + sku);
			baseActivity.onAmazonItemPurchased(sku);
	
		}
	}
	
}
