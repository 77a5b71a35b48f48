/*
 * Posts the typed username and password as form fields to the login endpoint. On success it stores
 * the returned user and client details in AppSettings, where the authenticated tasks read the
 * username and token. It shows its progress dialog when constructed, not in onPreExecute, so it
 * must be created on the UI thread.
 */
package com.telnonor.async;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.telnonor.kt_reporting.LoginActivity;
import com.telnonor.network.RequestHandler;
import com.telnonor.settings.AppSettings;
import com.telnonor.utility.AppData;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class LoginTask extends AsyncTask<String, Void, String> {

	LoginActivity activity;
	ProgressDialog dialog;

	public LoginTask(LoginActivity activity) {
		this.activity = activity;
		dialog = ProgressDialog.show(activity, "", "Loading. Please wait...", true);
	}

	@Override
	protected String doInBackground(String... params) {
		String response = "";
		try {

			String url = AppData.apiUrl + "/login";
			String username = params[0];
			String password = params[1];

			List<NameValuePair> data = new ArrayList<NameValuePair>();
			data.add(new BasicNameValuePair("username", username));
			data.add(new BasicNameValuePair("password", password));

			// Any failure is caught and leaves the response empty, which onPostExecute reads as a
			// failed login.
			response = RequestHandler.postData(activity, url, data);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return response;
	}

	@Override
	protected void onPostExecute(String result) {

		boolean isUserFound = false;

		if (!result.equalsIgnoreCase("")) {

			try {
				JSONObject resultObj = new JSONObject(result);

				// A response with a "Message" key counts as a rejection. Any other JSON object
				// counts as success, even if it lacks the fields below.
				if (!resultObj.has("Message")) {

					// The flag is set before the fields are stored, so a parse error on a later
					// field still reports success and keeps the earlier fields.
					isUserFound = true;
					
					AppSettings appSettings = new AppSettings(activity);
					
					if (resultObj.has("UserId")) {
						appSettings.setUserId(resultObj.getInt("UserId"));
					}

					if (resultObj.has("Username")) {
						appSettings.setUsername(resultObj.getString("Username"));
					}

					if (resultObj.has("LoginToken")) {
						appSettings.setUserLoginToken(resultObj.getString("LoginToken"));
					}

					if (resultObj.has("ClientId")) {
						appSettings.setClientId(resultObj.getInt("ClientId"));
					}

					if (resultObj.has("ClientName")) {
						appSettings.setClientName(resultObj.getString("ClientName"));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		dialog.cancel();
		activity.performPostLoginAction(isUserFound);
	}
}
