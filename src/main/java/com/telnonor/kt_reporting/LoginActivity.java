/*
 * Signs a person in: login checks that both fields are filled and hands them to LoginTask, whose
 * outcome reaches performPostLoginAction. On success the logged-in flag is stored,
 * ProgramsActivity opens and this screen finishes so back does not return to it; on failure the
 * screen stays with a toast.
 */
package com.telnonor.kt_reporting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.telnonor.async.LoginTask;
import com.telnonor.utility.AppData;

public class LoginActivity extends BaseActivity {

    private EditText txtUsername;
    private EditText txtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        txtUsername = findViewById(R.id.txtUsername);
        txtPassword = findViewById(R.id.txtPassword);
        ((TextView) findViewById(R.id.lnkForgotPassword)).setText(getString(R.string.forget_txt) + " " + getString(R.string.click_here_txt));
    }

    // Bound with android:onClick in the login layout.

    public void login(View view) {
        String username = txtUsername.getText().toString();
        String password = txtPassword.getText().toString();
        // Empty fields never reach the service; whitespace alone is not empty here and is sent.
        if (username.length() == 0 || password.length() == 0) {
            Toast.makeText(context, R.string.enter_username_and_password, Toast.LENGTH_SHORT).show();
            return;
        }
        new LoginTask(this).execute(username, password);
    }

    public void forgotPassword(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppData.forgotPasswordUrl)));
    }

    /**
     * Finishing after starting ProgramsActivity removes login from the back stack; the flag must
     * be set first, since isSessionExpired on the next screen reads it.
     */
    public void performPostLoginAction(boolean isUserFound) {
        if (isUserFound) {
            settings.setIsLoggedIn(true);
            Toast.makeText(context, R.string.login_successful, Toast.LENGTH_SHORT).show();
            startActivity(new Intent(context, ProgramsActivity.class));
            finish();
        } else {
            Toast.makeText(context, R.string.invalid_user_txt, Toast.LENGTH_SHORT).show();
        }
    }
}
