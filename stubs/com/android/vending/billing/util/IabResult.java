/*
 * Stand-in for Google Play's in-app billing helper library (com.android.vending.billing.util):
 * the result of a billing operation, with Google Play's response code (0 is success).
 */
package com.android.vending.billing.util;

public class IabResult {
	public final int responseCode;
	private final String mMessage;

	public IabResult(int response, String message) {
		responseCode = response;
		mMessage = message;
	}

	public int getResponse() {
		return responseCode;
	}

	public boolean isSuccess() {
		return responseCode == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "IabResult: " + mMessage + " (response: " + responseCode + ")";
	}
}
