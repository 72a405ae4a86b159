package com.galvilix.cloudculture.galvilix;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galvilix.cloudculture.galvilix.application.MyApplication;
import com.galvilix.cloudculture.galvilix.mvc.model.Account.UserInfoModel;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.SearchEventActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.CultureServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs a test against the server stand-in of stubs/: started once on a free loopback port, its data
 * reset before each test, and reached through the setting that BaseModel reads. Requests run on the
 * calling thread so a tap's reply is on screen when performClick returns.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static CultureServer server;

    @Before
    public void startServer() {
        if (server == null) {
            server = CultureServer.start(0);
        }
        server.reset();
        System.setProperty("cloudculture.server", "http://127.0.0.1:" + server.port());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** Creates, starts and resumes the activity with the intent's extras. */
    protected static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /** The next activity that this one started, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Stores the server's record of the user, as the login screens do after a login. */
    protected static void login(String userId) {
        MyApplication.putPref(new UserInfoModel().post(userId).blockingFirst().getData().get(0));
    }

    /** A started screen to hand to JumpMethod: the event list with a passed empty list. */
    protected static SearchEventActivity host() {
        return launch(SearchEventActivity.class, new Intent().putExtra("list", new ArrayList<>()));
    }

    protected static View row(AdapterView<?> list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** The texts of row i as the list shows it. */
    protected static String rowText(AdapterView<?> list, int i) {
        return texts(row(list, i)).trim();
    }

    protected static void click(AdapterView<?> list, int i) {
        list.performItemClick(row(list, i), i, list.getAdapter().getItemId(i));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static <T extends Fragment> T tab(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
