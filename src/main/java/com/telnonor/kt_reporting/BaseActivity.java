package com.telnonor.kt_reporting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telnonor.settings.AppSettings;

/**
 * Base of every screen: settings, the back key and, on the signed-in screens, the menu.
 */
public abstract class BaseActivity extends Activity {

    protected AppSettings settings;
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        settings = new AppSettings(this);
    }

    @Override
    public void onBackPressed() {
        navigateBack();
    }

    /**
     * Leaves the screen; a screen with somewhere to go back to overrides it.
     */
    protected void navigateBack() {
        finish();
    }

    /**
     * Shows a signed-in screen's layout, which holds the menu, with the client's name.
     */
    protected void setSignedInContentView(int layoutResID) {
        setContentView(layoutResID);
        ((TextView) findViewById(R.id.txtClientName)).setText(settings.getClientName());
    }

    /**
     * After a fetch: when the service refused the session, says so and goes back to sign in.
     */
    protected boolean isSessionExpired() {
        if (settings.getIsLoggedIn()) {
            return false;
        }
        Toast.makeText(context, R.string.authentication_failed, Toast.LENGTH_LONG).show();
        openLogin();
        return true;
    }

    // Menu controls, bound with android:onClick in the menu layout.

    public void showPrograms(View view) {
        Intent intent = new Intent(context, ProgramsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    public void logout(View view) {
        settings.setIsLoggedIn(false);
        openLogin();
    }

    private void openLogin() {
        // Signing out clears AppData, which the list's adapter reads.
        ((ListView) findViewById(R.id.itemsListView)).setAdapter(null);
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
