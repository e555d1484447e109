/*
 * Small replacement for the SOOMLA store library (com.soomla.store), which no registry serves:
 * an amount of a currency sold as one Google Play product, at a price in USD.
 */
package com.soomla.store.domain.data;

public class VirtualCurrencyPack {
	private final String mName;
	private final String mDescription;
	private final String mItemId;
	private final GoogleMarketItem mGoogleItem;
	private final double mPrice;
	private final int mCurrencyAmount;
	private final VirtualCurrency mCurrency;

	public VirtualCurrencyPack(String name, String description, String itemId, String productId,
			double price, int currencyAmount, VirtualCurrency currency) {
		mName = name;
		mDescription = description;
		mItemId = itemId;
		mGoogleItem = new GoogleMarketItem(productId, GoogleMarketItem.Managed.UNMANAGED);
		mPrice = price;
		mCurrencyAmount = currencyAmount;
		mCurrency = currency;
	}

	public GoogleMarketItem getGoogleItem() {
		return mGoogleItem;
	}

	public double getPrice() {
		return mPrice;
	}
}
