/*
 * Stand-in for Amazon's in-app purchasing SDK (com.amazon.inapp.purchasing), which no registry serves;
 * the answer to an item-data request (the project makes none).
 */
package com.amazon.inapp.purchasing;

public class ItemDataResponse {
}
