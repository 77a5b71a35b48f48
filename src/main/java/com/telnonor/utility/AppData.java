/*
 * Holds static state shared across screens for the whole process: the service addresses, the
 * loaded programs, the current hierarchy, the selected program id and a navigation list.
 */
package com.telnonor.utility;

import com.telnonor.beans.HierarchyBean;
import com.telnonor.beans.Navigation;
import com.telnonor.beans.ProgramBean;

import java.util.ArrayList;

public class AppData {
	
	public static String apiUrl = "http://service.example/api/";
	public static String forgotPasswordUrl = "http://service.example/forgot-password";
	
	public static ArrayList<ProgramBean> programsList = new ArrayList<ProgramBean>();
	public static HierarchyBean currentHierarchy = new HierarchyBean();
	public static int selectedProgramId = 0;
	public static ArrayList<Navigation> navigationList = new ArrayList<Navigation>();
	
	/**
	 * Called when the login flag is set to false; afterwards currentHierarchy is null rather than
	 * a new bean.
	 */
	public static void Reset()
	{
		programsList.clear();
		currentHierarchy = null;
		selectedProgramId = 0;
		navigationList.clear();
	}
}
