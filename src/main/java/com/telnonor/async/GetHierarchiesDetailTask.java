/*
 * Fetches the hierarchy level below a chosen item of a program, publishes it as
 * AppData.currentHierarchy, then has HierarchiesActivity redraw. The global is cleared first and
 * replaced only after the header and every entry under "Results" parse. An empty response or a
 * parse error therefore leaves it null. The callback runs in the finally block in every case, so
 * the activity must handle a null hierarchy.
 */
package com.telnonor.async;

import android.app.Activity;

import com.telnonor.beans.HierarchyBean;
import com.telnonor.beans.HierarchyItemBean;
import com.telnonor.kt_reporting.HierarchiesActivity;
import com.telnonor.utility.AppData;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetHierarchiesDetailTask extends BaseAuthenticatedTask {

    public GetHierarchiesDetailTask(Activity activity) {
        super(activity);

    }

    @Override
    protected String doInBackground(String... params) {

        // Expects three params in this order: program id, item id and item type id.
        String programId = params[0];
        String itemId = params[1];
        String itemTypeId = params[2];

        String url = AppData.apiUrl + "hierarchies?programId=" + programId +
                "&itemId=" + itemId + "&itemType=" + itemTypeId;

        return GetResponse(url);
    }

    @Override
    protected void onPostExecute(String result) {

        AppData.currentHierarchy = null;

        try {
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
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
            ((HierarchiesActivity) activity).populateHierarchyDetail();
        }


    }
}
