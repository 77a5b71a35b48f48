package com.telnonor.beans;

/**
 * An item drilled into, from the top of the hierarchy down to the level on screen.
 */
public class Navigation {

	private int itemId;
	private int itemTypeId;

	public Navigation(int itemId, int itemTypeId) {
		this.itemId = itemId;
		this.itemTypeId = itemTypeId;
	}

	public int getItemId() {
		return itemId;
	}

	public int getItemTypeId() {
		return itemTypeId;
	}
}
