/*
 * Walks the app as a launcher would: it builds the activity that the package's launch intent
 * names, lets one second of main-looper time pass, prints the visible texts, then follows the
 * intent that screen started. On the login screen, when a username property is given, it signs in
 * once with it and the password property. The walk ends at the first screen that starts nothing,
 * so a run without a username stops at login.
 */
package com.telnonor.kt_reporting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telnonor.stubs.WebApiStub;
import com.telnonor.utility.AppData;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as its launcher icon would, with Robolectric as the host and the stand-in web API
 * from stubs/, and prints each screen that opens. Not a test: surefire's default run leaves it out.
 * mvn test -Dtest=StartApp [-Dusername=anna -Dpassword=anna-pass]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        WebApiStub api = new WebApiStub();
        AppData.apiUrl = api.getApiUrl();
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        Context context = RuntimeEnvironment.getApplication();
        // With no launcher activity this is null and nothing is walked.
        Intent next = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String username = System.getProperty("username");
        while (next != null) {
            // The intent is passed on, so each screen gets the extras and flags that the previous
            // one set.
            Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // One second lets delayed starts, such as the splash's, and posted fetch results run
            // before printing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println("== " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView(), "  ");
            if (activity instanceof LoginActivity && username != null) {
                System.out.println("-- types " + username + " and a password, taps Login");
                ((EditText) activity.findViewById(R.id.txtUsername)).setText(username);
                ((EditText) activity.findViewById(R.id.txtPassword)).setText(System.getProperty("password", ""));
                activity.findViewById(R.id.btnLogin).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("-- toast: " + ShadowToast.getTextOfLatestToast());
                // Signs in once only: a later login screen is printed and, starting nothing, ends
                // the walk.
                username = null;
            }
            next = shadowOf(activity).getNextStartedActivity();
        }
        api.stop();
    }

    private static void print(View view, String indent) {
        // Hidden views and everything under them are skipped, e.g. a GONE no-data text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Checked before ViewGroup, since a ListView is one; rows are built through the adapter,
        // so every row prints, not just those laid out.
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                StringBuilder row = new StringBuilder();
                rowTexts(list.getAdapter().getView(i, null, list), row);
                System.out.println(indent + "row:" + row);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        } else if (view instanceof EditText) {
            System.out.println(indent + "[" + ((EditText) view).getHint() + ": " + ((EditText) view).getText() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
    }

    /**
     * Collects every TextView in a row in layout order, each after " | ", regardless of
     * visibility.
     */
    private static void rowTexts(View view, StringBuilder row) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                rowTexts(((ViewGroup) view).getChildAt(i), row);
            }
        } else if (view instanceof TextView) {
            row.append(" | ").append(((TextView) view).getText());
        }
    }
}
