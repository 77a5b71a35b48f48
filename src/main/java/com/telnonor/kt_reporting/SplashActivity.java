/*
 * Shows the splash layout, waits half a second, then opens the programs screen if the stored
 * logged-in flag is set and the login screen otherwise, and finishes itself.
 */
package com.telnonor.kt_reporting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class SplashActivity extends BaseActivity {

    /**
     * The empty override makes navigateBack do nothing on this screen.
     */
    @Override
    protected void navigateBack() {

    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        Handler handler = new Handler();
        handler.postDelayed(new SplashScreen(), 500);
    }

    private class SplashScreen implements Runnable {

        @Override
        public void run() {
            Intent intent;
            if (settings.getIsLoggedIn()) {
                intent = new Intent(context, ProgramsActivity.class);
            } else {
                intent = new Intent(context, LoginActivity.class);
            }
            startActivity(intent);
            finish();
        }
    }
}
