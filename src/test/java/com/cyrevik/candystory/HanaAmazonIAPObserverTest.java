/*
 * Checks that the Amazon observer provides a product only for a successful purchase response, and
 * reads what was provided from the app-events log lines.
 */
package com.cyrevik.candystory;

import static org.junit.Assert.assertEquals;

import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.PurchaseResponse.PurchaseRequestStatus;
import com.amazon.inapp.purchasing.Receipt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HanaAmazonIAPObserverTest {
	@Test
	public void onlyASuccessfulPurchaseProvidesTheProduct() {
		HanaAmazonIAPObserver observer = new HanaAmazonIAPObserver(Robolectric.buildActivity(SlotsAndroid.class).setup().get());
		Receipt receipt = new Receipt(HanaGameAssets.COINS_PACK_1_PRODUCT_ID);

		// Each response goes straight to the observer, since the stub PurchasingManager starts no
		// purchases.
		observer.onPurchaseResponse(new PurchaseResponse(PurchaseRequestStatus.FAILED, receipt));
		assertEquals(List.of(), HanaGoogleStoreTest.purchaseLogs());

		// The same receipt, now successful, is logged once, at the coins pack's catalogue price of
		// 1.99 USD.
		observer.onPurchaseResponse(new PurchaseResponse(PurchaseRequestStatus.SUCCESSFUL, receipt));
		assertEquals(List.of(HanaGoogleStoreTest.purchaseLog("1.99", HanaGameAssets.COINS_PACK_1_PRODUCT_ID)),
				HanaGoogleStoreTest.purchaseLogs());
	}
}
