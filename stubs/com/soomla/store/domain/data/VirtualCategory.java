/*
 * Small replacement for the SOOMLA store library (com.soomla.store), which no registry serves:
 * a category of the catalogue.
 */
package com.soomla.store.domain.data;

public class VirtualCategory {
	private final String mName;
	private final int mId;

	public VirtualCategory(String name, int id) {
		mName = name;
		mId = id;
	}
}
