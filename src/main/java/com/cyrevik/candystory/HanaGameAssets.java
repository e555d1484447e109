package com.cyrevik.candystory;

import com.soomla.store.IStoreAssets;
import com.soomla.store.domain.data.GoogleMarketItem;
import com.soomla.store.domain.data.VirtualCategory;
import com.soomla.store.domain.data.VirtualCurrency;
import com.soomla.store.domain.data.VirtualCurrencyPack;
import com.soomla.store.domain.data.VirtualGood;

public class HanaGameAssets implements IStoreAssets {
	public static final VirtualCurrency COINS_CURRENCY = new VirtualCurrency("Coins", "", "currency_coins");
	public static final VirtualCurrency GEMS_CURRENCY = new VirtualCurrency("Gems", "", "currency_gems");

	public static final String prefix = "com.tapomobile.candystory";
	public static final String COINS_CURRENCY_ITEM_ID = "currency_coins";
	public static final String GEMS_CURRENCY_ITEM_ID = "currency_gems";
	
	/** Google Play product ids **/
	public static final String COINS_PACK_1_PRODUCT_ID = prefix + ".coins0";
	public static final String COINS_PACK_2_PRODUCT_ID = prefix + ".coins2";
	public static final String COINS_PACK_3_PRODUCT_ID = prefix + ".coins3";
	public static final String COINS_PACK_4_PRODUCT_ID = prefix + ".coins4";
	public static final String COINS_PACK_5_PRODUCT_ID = prefix + ".coins5";
	public static final String COINS_PACK_6_PRODUCT_ID = prefix + ".coins6";
	public static final String GEMS_PACK_1_PRODUCT_ID = prefix + ".gems1";
	public static final String GEMS_PACK_2_PRODUCT_ID = prefix + ".gems2";
	public static final String GEMS_PACK_3_PRODUCT_ID = prefix + ".gems3";
	public static final String GEMS_PACK_4_PRODUCT_ID = prefix + ".gems4";
	public static final String GEMS_PACK_5_PRODUCT_ID = prefix + ".gems5";
	public static final String GEMS_PACK_6_PRODUCT_ID = prefix + ".gems6";
	public static final String GEMS_PACK_PROMO1_PRODUCT_ID = prefix + ".promotion1";
	public static final String GEMS_PACK_PROMO2_PRODUCT_ID = prefix + ".promotion2";
	public static final String GEMS_PACK_PROMONEWBIE_PRODUCT_ID = prefix + ".newbiepack";
	
	/** Virtual Currency Packs **/
	/* Each pack is mapped to a Google Play product id through the "googleMarketProductId".
       Upon purchase completion, the user gets the amount of currency
       specified in "currencyAmount".*/
	public static final VirtualCurrencyPack COINS_PACK_1 = new VirtualCurrencyPack(
			"2200 Coins", // name
			"2200 Coins to speed up game play.", // description
			"coins_1", // item id (your own id) 
            prefix + ".coins0", // Google Play product id
            1.99, 		// Price - USD
            2200, 
			COINS_CURRENCY
			);
	public static final VirtualCurrencyPack COINS_PACK_2 = new VirtualCurrencyPack(
			"7200 Coins", // name
			"7200 Coins to speed up game play.", // description
			"coins_2", // item id (your own id) 
            prefix + ".coins2", // Google Play product id
            4.99, 		// Price - USD
            7200, 
			COINS_CURRENCY
			);
	public static final VirtualCurrencyPack COINS_PACK_3 = new VirtualCurrencyPack(
			"18200 Coins", // name
			"18200 Coins to speed up game play.", // description
			"coins_3", // item id (your own id) 
            prefix + ".coins3", // Google Play product id
            9.99, 		// Price - USD
            18200, 
			COINS_CURRENCY
			);
	public static final VirtualCurrencyPack COINS_PACK_4 = new VirtualCurrencyPack(
			"45000 Coins", // name
			"45000 Coins to speed up game play.", // description
			"coins_4", // item id (your own id) 
            prefix + ".coins4", // Google Play product id
            19.99, 		// Price - USD
            45000, 
			COINS_CURRENCY
			);
	public static final VirtualCurrencyPack COINS_PACK_5 = new VirtualCurrencyPack(
			"180000 Coins", // name
			"180000 Coins to speed up game play.", // description
			"coins_5", // item id (your own id) 
            prefix + ".coins5", // Google Play product id
            49.99, 		// Price - USD
            180000, 
			COINS_CURRENCY
			);
	public static final VirtualCurrencyPack COINS_PACK_6 = new VirtualCurrencyPack(
			"500000 Coins", // name
			"500000 Coins to speed up game play.", // description
			"coins_6", // item id (your own id) 
            prefix + ".coins6", // Google Play product id
            99.99, 		// Price - USD
            500000, 
			COINS_CURRENCY
			);
	
	public static final VirtualCurrencyPack GEMS_PACK_1 = new VirtualCurrencyPack(
			"10 Gems", // name
			"10 Gems to speed up game play.", // description
			"gems_1", // item id (your own id) 
            prefix + ".gems1", // Google Play product id
            0.99, 		// Price - USD
            10, 
			GEMS_CURRENCY
			);
	public static final VirtualCurrencyPack GEMS_PACK_2 = new VirtualCurrencyPack(
			"33 Gems", // name
			"33 Gems to speed up game play.", // description
			"gems_2", // item id (your own id) 
            prefix + ".gems2", // Google Play product id
            2.99, 		// Price - USD
            33, 
			GEMS_CURRENCY
			);
	public static final VirtualCurrencyPack GEMS_PACK_3 = new VirtualCurrencyPack(
			"84 Gems", // name
			"84 Gems to speed up game play.", // description
			"gems_3", // item id (your own id) 
            prefix + ".gems3", // Google Play product id
            6.99, 		// Price - USD
            84, 
			GEMS_CURRENCY
			);
	public static final VirtualCurrencyPack GEMS_PACK_4 = new VirtualCurrencyPack(
			"169 Gems", // name
			"169 Gems to speed up game play.", // description
			"gems_4", // item id (your own id) 
            prefix + ".gems4", // Google Play product id
            12.99, 		// Price - USD
            169, 
			GEMS_CURRENCY
			);
	public static final VirtualCurrencyPack GEMS_PACK_5 = new VirtualCurrencyPack(
			"350 Gems", // name
			"350 Gems to speed up game play.", // description
			"gems_5", // item id (your own id) 
            prefix + ".gems5", // Google Play product id
            24.99, 		// Price - USD
            350, 
			GEMS_CURRENCY
			);
	public static final VirtualCurrencyPack GEMS_PACK_6 = new VirtualCurrencyPack(
			"750 Gems", // name
			"750 Gems to speed up game play.", // description
			"gems_6", // item id (your own id) 
            prefix + ".gems6", // Google Play product id
            49.99, 		// Price - USD
            750, 
			GEMS_CURRENCY
			);
	public static final VirtualCurrencyPack GEMS_PACK_PROMONEWBIE = new VirtualCurrencyPack(
			"50 Gems", // name
			"50 Gems to speed up game play.", // description
			"gems_newbie", // item id (your own id) 
            prefix + ".newbiepack", // Google Play product id
            2.99, 		// Price - USD
            50, 
			GEMS_CURRENCY
			);
	public static final VirtualCurrencyPack GEMS_PACK_PROMO1 = new VirtualCurrencyPack(
			"60 Gems", // name
			"60 Gems to speed up game play.", // description
			"gems_5", // item id (your own id) 
            prefix + ".promotion1", // Google Play product id
            19.99, 		// Price - USD
            60, 
			GEMS_CURRENCY
			);
	public static final VirtualCurrencyPack GEMS_PACK_PROMO2 = new VirtualCurrencyPack(
			"350 Gems", // name
			"350 Gems to speed up game play.", // description
			"gems_6", // item id (your own id) 
            prefix + ".promotion2", // Google Play product id
            99.99, 		// Price - USD
            350, 
			GEMS_CURRENCY
			);
	
	/** Virtual Categories **/
	public static final VirtualCategory GENERAL_CATEGORY = new VirtualCategory("General", 0);
	
	/** Public Key **/
	public static final String publicKey = "BASE64_PUBLIC_KEY_PLACEHOLDER";
	
	/** IStoreAssets implementation **/
	
	@Override
	public VirtualCurrency[] getVirtualCurrencies() {
		return new VirtualCurrency[]{
				COINS_CURRENCY,
				GEMS_CURRENCY
		};
	}

	@Override
	public VirtualGood[] getVirtualGoods() {
		return new VirtualGood[0];
	}

	@Override
	public VirtualCurrencyPack[] getVirtualCurrencyPacks() {
		return new VirtualCurrencyPack[]{
				COINS_PACK_1,
				COINS_PACK_2,
				COINS_PACK_3,
				COINS_PACK_4,
				COINS_PACK_5,
				COINS_PACK_6,
				GEMS_PACK_1,
				GEMS_PACK_2,
				GEMS_PACK_3,
				GEMS_PACK_4,
				GEMS_PACK_5,
				GEMS_PACK_6,
				GEMS_PACK_PROMONEWBIE,
				GEMS_PACK_PROMO1,
				GEMS_PACK_PROMO2
		};
	}

	@Override
	public VirtualCategory[] getVirtualCategories() {
		return new VirtualCategory[]{
				GENERAL_CATEGORY
		};
	}

	@Override
	public GoogleMarketItem[] getGoogleManagedItems() {
		return new GoogleMarketItem[] {
		};
	}
}
