/*
 * Small replacement for the SOOMLA store library (com.soomla.store), which no registry serves:
 * holds the catalogue that the game hands it and finds its packs.
 */
package com.soomla.store.data;

import com.soomla.store.IStoreAssets;
import com.soomla.store.domain.data.VirtualCurrencyPack;

public class StoreInfo {
	private static final StoreInfo sInstance = new StoreInfo();

	private IStoreAssets mStoreAssets;

	public static StoreInfo getInstance() {
		return sInstance;
	}

	public void setStoreAssets(IStoreAssets storeAssets) {
		mStoreAssets = storeAssets;
	}

	/** The catalogue's pack sold under this Google Play product id, or null when there is none. */
	public VirtualCurrencyPack getPackByGoogleProductId(String productId) {
		for (VirtualCurrencyPack pack : mStoreAssets.getVirtualCurrencyPacks()) {
			if (pack.getGoogleItem().getProductId().equals(productId)) {
				return pack;
			}
		}
		return null;
	}
}
