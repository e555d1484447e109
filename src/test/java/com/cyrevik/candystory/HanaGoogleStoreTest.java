/*
 * Drives the Google Play store through a started SlotsAndroid, with the stub billing helper behind
 * it. A purchase is paid by answering the purchase screen that the helper starts for result. Owned
 * SKUs are read back through a fresh helper that shares the stub's preferences file, and what was
 * provided is read from the app-events log lines. Callbacks that the helper posts to the main
 * looper run only when a test idles it, so inventory reads and consume checks idle first.
 */
package com.cyrevik.candystory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Inventory;
import com.android.vending.billing.util.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HanaGoogleStoreTest {
	private static final String COINS_1 = HanaGameAssets.COINS_PACK_1_PRODUCT_ID;

	@Test
	public void buyAndPayProvidesShowsSuccessAndConsumesOnOk() {
		SlotsAndroid activity = start().get();

		buyAndAnswer(activity, COINS_1, Activity.RESULT_OK);

		AlertDialog succeeded = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Purchase succeeded", shadowOf(succeeded).getTitle().toString());
		assertEquals(List.of(purchaseLog("1.99", COINS_1)), purchaseLogs());
		// getPreferences uses a file of the activity's own, apart from the helper's
		// owned-purchases file, and after one paid order that file holds one entry, set to true.
		assertEquals(List.of(true), new ArrayList<Object>(activity.getPreferences(Activity.MODE_PRIVATE).getAll().values()));
		// The order is paid and provided, but it is not consumed until the success dialog is
		// confirmed.
		assertEquals(List.of(COINS_1), ownedSkus(activity));

		succeeded.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The first queued task shows the wait screen, and idling then runs the consume that the
		// helper posted, which dismisses it.
		shadowOf(Looper.getMainLooper()).runOneTask();
		Dialog waitScreen = ShadowDialog.getLatestDialog();
		assertTrue(waitScreen instanceof ProgressDialog && waitScreen.isShowing());
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(waitScreen.isShowing());
		assertEquals(List.of(), ownedSkus(activity));
		assertEquals(1, purchaseLogs().size());
	}

	@Test
	public void cancelledPurchaseProvidesNothing() {
		SlotsAndroid activity = start().get();

		buyAndAnswer(activity, COINS_1, Activity.RESULT_CANCELED);

		// The helper answers a cancelled screen with a non-success result, and no dialog appears.
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(List.of(), purchaseLogs());
		assertEquals(List.of(), ownedSkus(activity));
	}

	@Test
	public void alreadyOwnedItemIsConsumedAndProvidedOnce() {
		SlotsAndroid activity = start().get();
		buyAndAnswer(activity, COINS_1, Activity.RESULT_OK);

		// The first order is still owned, so the stub helper reports it as already owned without
		// opening a screen; the store then consumes it, and the log count shows it is not provided
		// again.
		activity.mGoogleStore.buyConsumableItem(COINS_1);

		Dialog waitScreen = ShadowDialog.getLatestDialog();
		assertEquals("Processing previous uncompleted order.", shadowOf((ProgressDialog) waitScreen).getMessage().toString());
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(waitScreen.isShowing());
		assertEquals(List.of(), ownedSkus(activity));
		assertEquals(1, purchaseLogs().size());
	}

	@Test
	public void restartConsumesAnOwnedOrderWithoutProvidingItTwice() {
		ActivityController<SlotsAndroid> first = start();
		buyAndAnswer(first.get(), COINS_1, Activity.RESULT_OK);

		first.pause().stop().destroy();
		// Destroying the activity closes the store, which logs this under the store's tag.
		assertTrue(ShadowLog.getLogsForTag(HanaGoogleStore.TAG).stream().anyMatch(log -> log.msg.equals("Destroying helper.")));
		SlotsAndroid second = start().get();

		// The order that the first activity left owned is consumed when the second one starts, and
		// it is not logged again.
		assertEquals(List.of(), ownedSkus(second));
		assertEquals(1, purchaseLogs().size());
	}

	@Test
	public void restoreProvidesOwnedPurchasesWithOurPayloadOnly() {
		// A plain activity pays before SlotsAndroid starts; the helper's preferences file belongs
		// to the app, so the store sees both orders.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		IabHelper helper = new IabHelper(host, HanaGameAssets.publicKey);
		payThroughHelper(host, helper, HanaGameAssets.GEMS_PACK_1_PRODUCT_ID, HanaGoogleStore.mPayload);
		payThroughHelper(host, helper, HanaGameAssets.GEMS_PACK_2_PRODUCT_ID, "someone else's payload");

		SlotsAndroid activity = start().get();

		// Only the order that carries the store's payload is provided and consumed; the other one
		// stays owned.
		assertEquals(List.of(purchaseLog("0.99", HanaGameAssets.GEMS_PACK_1_PRODUCT_ID)), purchaseLogs());
		assertEquals(List.of(HanaGameAssets.GEMS_PACK_2_PRODUCT_ID), ownedSkus(activity));
	}

	@Test
	public void productIsProvidedOncePerOrderAtItsCataloguePrice() {
		HanaGoogleStore store = start().get().mGoogleStore;

		assertTrue(store.provideProduct2UserNoDuplicate(COINS_1, "order-1"));
		assertFalse(store.provideProduct2UserNoDuplicate(COINS_1, "order-1"));
		assertTrue(store.provideProduct2UserNoDuplicate(COINS_1, "order-2"));
		// An SKU missing from the catalogue is still provided, and it is logged at 1.0.
		store.provideProduct2User("com.example.unknown");

		assertEquals(List.of(
				purchaseLog("1.99", COINS_1),
				purchaseLog("1.99", COINS_1),
				purchaseLog("1.0", "com.example.unknown")), purchaseLogs());
	}

	private static ActivityController<SlotsAndroid> start() {
		return Robolectric.buildActivity(SlotsAndroid.class).setup();
	}

	/** Buys through the store; the purchase screen answers with resultCode, as Google Play would. */
	private static void buyAndAnswer(SlotsAndroid activity, String sku, int resultCode) {
		activity.mGoogleStore.buyConsumableItem(sku);
		// This is the intent the helper started for result; receiveResult hands the answer to the
		// activity's onActivityResult, which passes it to the store.
		Intent purchaseScreen = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(purchaseScreen, resultCode, null);
	}

	private static void payThroughHelper(Activity activity, IabHelper helper, String sku, String payload) {
		// Request code 1 must be the same in both calls, since handleActivityResult ignores any
		// other code; null data is accepted because the stub helper never reads it.
		helper.launchPurchaseFlow(activity, sku, 1, (IabResult result, Purchase info) -> { }, payload);
		helper.handleActivityResult(1, Activity.RESULT_OK, null);
	}

	private static List<String> ownedSkus(Activity activity) {
		List<String> owned = new ArrayList<String>();
		new IabHelper(activity, HanaGameAssets.publicKey).queryInventoryAsync(
				(IabResult result, Inventory inventory) -> owned.addAll(inventory.getAllOwnedSkus()));
		shadowOf(Looper.getMainLooper()).idle();
		return owned;
	}

	/** What the app-events logger writes for a purchase of productId at price USD. */
	static String purchaseLog(String price, String productId) {
		return "Purchase: " + price + " USD Bundle[{fb_content_id=" + productId + "}]";
	}

	static List<String> purchaseLogs() {
		List<String> logs = new ArrayList<String>();
		ShadowLog.getLogsForTag("AppEventsLogger").forEach(log -> logs.add(log.msg));
		return logs;
	}
}
