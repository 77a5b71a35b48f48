/*
 * Holds one row of a hierarchy level, filled once by populateFromJson and then read through
 * getters. The id and type id are what a tapped row sends to fetch the level under it, and the
 * wave results and job counts are what the row displays.
 */
package com.telnonor.beans;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One row of a hierarchy level; wave results are fractions, e.g. 0.8734.
 */
public class HierarchyItemBean {

	private int itemId;
	private int itemTypeId;
	private String itemName;
	private double currentWaveResult;
	private double previousWaveResult;
	private int currentWaveJobCount;
	private int previousWaveJobCount;

	/**
	 * A missing key makes org.json throw JSONException, so the row fails as a whole.
	 */
	public void populateFromJson(JSONObject json) throws JSONException {
		itemId = json.getInt("ItemId");
		itemTypeId = json.getInt("ItemTypeId");
		itemName = json.getString("ItemName");
		currentWaveResult = json.getDouble("CurrentWaveResult");
		previousWaveResult = json.getDouble("PreviousWaveResult");
		currentWaveJobCount = json.getInt("CurrentWaveJobCount");
		previousWaveJobCount = json.getInt("PreviousWaveJobCount");
	}

	public int getItemId() {
		return itemId;
	}

	public int getItemTypeId() {
		return itemTypeId;
	}

	public String getItemName() {
		return itemName;
	}

	public double getCurrentWaveResult() {
		return currentWaveResult;
	}

	public double getPreviousWaveResult() {
		return previousWaveResult;
	}

	public int getCurrentWaveJobCount() {
		return currentWaveJobCount;
	}

	public int getPreviousWaveJobCount() {
		return previousWaveJobCount;
	}
}
