/*
 * Fetches the top-level hierarchy of a program and publishes it as AppData.currentHierarchy for
 * HierarchyAdapter to read. It clears the global, fetches, parses the header and each entry of
 * "Results", and only then sets the global, so any failure leaves it null. The task can be started
 * from either ProgramsActivity or HierarchiesActivity and calls back whichever one it holds.
 */
package com.telnonor.async;

import android.app.Activity;

import com.telnonor.beans.HierarchyBean;
import com.telnonor.beans.HierarchyItemBean;
import com.telnonor.kt_reporting.HierarchiesActivity;
import com.telnonor.kt_reporting.ProgramsActivity;
import com.telnonor.utility.AppData;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetHierarchiesTask extends BaseAuthenticatedTask {

    public GetHierarchiesTask(Activity activity) {
        super(activity);
    }

    @Override
    protected String doInBackground(String... params) {

        // Only params[0], the program id, is read.
        String programId = params[0];

        String url = AppData.apiUrl + "hierarchies?programId=" + programId;

        return GetResponse(url);
    }

    @Override
    protected void onPostExecute(String result) {

        AppData.currentHierarchy = null;

        try {
            // The global is set only once all items parse.
            if (!result.equalsIgnoreCase("")) {
                // parse json
                JSONObject jsonResult = new JSONObject(result);
                HierarchyBean hierarchyBean = new HierarchyBean();
                hierarchyBean.populateFromJson(jsonResult);
                JSONArray results = jsonResult.getJSONArray("Results");

                for (int i = 0; i < results.length(); i++) {
                    // create hierarchy item bean and add to list
                    HierarchyItemBean hierarchyItemBean = new HierarchyItemBean();
                    hierarchyItemBean.populateFromJson(results.getJSONObject(i));
                    hierarchyBean.getHierarchyItemsList().add(hierarchyItemBean);
                }

                // update global
                AppData.currentHierarchy = hierarchyBean;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after success and failure alike. Setting dialog to null makes any later pass
            // through this check skip the dismissal.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
            // Any other activity type gets no callback, though the dialog is still closed.
            if (activity instanceof ProgramsActivity) {
                ((ProgramsActivity) activity).populateHierarchyDetail();
            } else if (activity instanceof HierarchiesActivity) {
                ((HierarchiesActivity) activity).populateHierarchyDetail();
            }
        }


    }
}
