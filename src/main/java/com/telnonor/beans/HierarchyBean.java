package com.telnonor.beans;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One level of a program's result hierarchy: its title and its items, which the tasks add.
 */
public class HierarchyBean {

	private String title;
	private ArrayList<HierarchyItemBean> hierarchyItemsList = new ArrayList<HierarchyItemBean>();

	public void populateFromJson(JSONObject json) throws JSONException {
		title = json.getString("Title");
	}

	public String getTitle() {
		return title;
	}

	public ArrayList<HierarchyItemBean> getHierarchyItemsList() {
		return hierarchyItemsList;
	}
}
