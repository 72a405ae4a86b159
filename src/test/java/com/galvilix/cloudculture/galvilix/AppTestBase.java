package com.galvilix.cloudculture.galvilix;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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
}
