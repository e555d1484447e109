/*
 * Stand-in for Amazon's in-app purchasing SDK (com.amazon.inapp.purchasing), which no registry serves;
 * there is no Amazon Appstore here, so the SDK runs in sandbox mode and no user is signed in
 * unless a test's own call signs one in. It starts no purchases.
 */
package com.amazon.inapp.purchasing;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PurchasingManager {
	private static BasePurchasingObserver sObserver;
	private static String sSignedInUserId;

	/** For tests only: signs an Amazon user in (null signs out). */
	public static void signIn(String userId) {
		sSignedInUserId = userId;
	}

	public static void registerObserver(final BasePurchasingObserver observer) {
		sObserver = observer;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				observer.onSdkAvailable(true);
			}
		});
	}

	public static String initiateGetUserIdRequest() {
		final String requestId = UUID.randomUUID().toString();
		final GetUserIdResponse response = new GetUserIdResponse(requestId, sSignedInUserId == null
				? GetUserIdResponse.GetUserIdRequestStatus.FAILED
				: GetUserIdResponse.GetUserIdRequestStatus.SUCCESSFUL, sSignedInUserId);
		final BasePurchasingObserver observer = sObserver;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				observer.onGetUserIdResponse(response);
			}
		});
		return requestId;
	}
}
