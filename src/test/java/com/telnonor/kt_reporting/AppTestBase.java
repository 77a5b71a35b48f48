package com.telnonor.kt_reporting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telnonor.stubs.WebApiStub;
import com.telnonor.utility.AppData;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Runs each test against a fresh stand-in web API, with the app's tasks run in place.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected WebApiStub api;

    @Before
    public void startApi() throws Exception {
        api = new WebApiStub();
        AppData.apiUrl = api.getApiUrl();
        AppData.Reset();
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    @After
    public void stopApi() {
        api.stop();
    }

    /** Delivers what the main thread has queued, the tasks' results among it. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a screen; the activities that earlier screens started are forgotten. */
    protected static <T extends Activity> T start(Class<T> type) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    /** Signs in through the login screen, as a person would. */
    protected static LoginActivity signIn(String username, String password) {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.txtUsername)).setText(username);
        ((EditText) login.findViewById(R.id.txtPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        idle();
        return login;
    }

    /** The class name of the activity that the screen started last. */
    protected static String started(Activity screen) {
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    protected static String string(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static View row(Activity screen, int position) {
        ListView list = screen.findViewById(R.id.itemsListView);
        return list.getAdapter().getView(position, null, list);
    }

    protected static int rowCount(Activity screen) {
        return ((ListView) screen.findViewById(R.id.itemsListView)).getAdapter().getCount();
    }
}
