/*
 * Base for background requests that send the saved username and login token as HTTP Basic
 * credentials. A blocking progress dialog stays up while they run. Subclasses build a URL in
 * doInBackground, call GetResponse, and dismiss dialog in onPostExecute.
 */
package com.telnonor.async;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Base64;

import com.telnonor.network.RequestHandler;
import com.telnonor.network.UnauthorizedException;
import com.telnonor.settings.AppSettings;

public abstract class BaseAuthenticatedTask extends AsyncTask<String, Void, String> {

    Activity activity;

    ProgressDialog dialog;

    public BaseAuthenticatedTask(Activity activity) {
        this.activity = activity;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground. The dialog is left open for the subclass to
        // close.
        dialog = ProgressDialog.show(activity, "", "Loading. Please wait...", true);
    }

    /**
     * Returns the body, or an empty string on any failure, including a null saved username or
     * token. An UnauthorizedException also marks the user as logged out.
     */
    public String GetResponse(String webAddress) {

        String response = "";
        AppSettings appSettings = new AppSettings(activity);
        try {

            String username = appSettings.getUsername();
            String password = appSettings.getUserLoginToken();
            String credentials = username.trim() + ":" + password.trim();

            // NO_WRAP keeps a long username and token on one line, as the header needs.
            String encoded = Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
            response = RequestHandler.sendRequest(activity, webAddress, "Authorization",
                    "Basic " + encoded.trim());

        } catch (UnauthorizedException ex) {
            ex.printStackTrace();
            appSettings.setIsLoggedIn(false);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return response;
    }

}
