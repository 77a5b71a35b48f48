/*
 * Loads programs from the programs endpoint into the shared AppData.programsList, then has
 * ProgramsActivity redraw them. The list is cleared before parsing and each program is added as
 * soon as it parses. A failure on the third entry leaves the first two in the list, and an empty
 * response leaves it empty.
 */
package com.telnonor.async;

import android.app.Activity;

import com.telnonor.beans.ProgramBean;
import com.telnonor.kt_reporting.ProgramsActivity;
import com.telnonor.utility.AppData;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetProgramsTask extends BaseAuthenticatedTask {

    public GetProgramsTask(Activity activity) {
        super(activity);

    }

    @Override
    protected String doInBackground(String... params) {
        String url = AppData.apiUrl + "programs";
        return GetResponse(url);
    }

    @Override
    protected void onPostExecute(String result) {

        AppData.programsList.clear();
        try {
            if (!result.equalsIgnoreCase("")) {
                // parse json
                JSONObject jsonResult = new JSONObject(result);
                JSONArray programs = jsonResult.getJSONArray("Programs");

                for (int i = 0; i < programs.length(); i++) {

                    // create programbean and add to list
                    ProgramBean programBean = new ProgramBean();
                    programBean.populateFromJson(programs.getJSONObject(i));
                    AppData.programsList.add(programBean);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
            ((ProgramsActivity) activity).populatePrograms();
        }
    }
}
