/*
 * Checks that starting SlotsAndroid records it in activityInst and stores the Amazon user who is
 * signed in to the stub PurchasingManager.
 */
package com.cyrevik.candystory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.amazon.inapp.purchasing.PurchasingManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlotsAndroidTest {
	@After
	public void signOut() {
		PurchasingManager.signIn(null);
	}

	@Test
	public void startRecordsTheActivityAndTheAmazonUser() {
		PurchasingManager.signIn("amzn1.account.tester");

		SlotsAndroid activity = Robolectric.buildActivity(SlotsAndroid.class).setup().get();

		assertSame(activity, SlotsAndroid.activityInst);
		assertEquals("amzn1.account.tester", activity.amazonIAPUserId);
	}
}
