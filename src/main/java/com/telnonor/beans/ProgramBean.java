/*
 * Holds one entry of the programs list, filled by populateFromJson and read through getters; the
 * id is what a tap stores as the selected program.
 */
package com.telnonor.beans;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One program of the programs list; wave results are fractions, e.g. 0.8734.
 */
public class ProgramBean {

	private int programId;
	private String programName;
	private double currentWaveResult;
	private double previousWaveResult;

	/**
	 * Every key is required: a missing one throws JSONException from org.json.
	 */
	public void populateFromJson(JSONObject json) throws JSONException {
		programId = json.getInt("ProgramId");
		programName = json.getString("ProgramName");
		currentWaveResult = json.getDouble("CurrentWaveResult");
		previousWaveResult = json.getDouble("PreviousWaveResult");
	}

	public int getProgramId() {
		return programId;
	}

	public String getProgramName() {
		return programName;
	}

	public double getCurrentWaveResult() {
		return currentWaveResult;
	}

	public double getPreviousWaveResult() {
		return previousWaveResult;
	}
}
