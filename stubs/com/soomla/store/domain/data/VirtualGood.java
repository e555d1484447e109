/*
 * Small replacement for the SOOMLA store library (com.soomla.store), which no registry serves:
 * a good of the catalogue (this game sells none).
 */
package com.soomla.store.domain.data;

public class VirtualGood {
}
