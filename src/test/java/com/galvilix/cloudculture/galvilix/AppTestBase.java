/*
 * Base class for screen tests that run against a local culture server and share helpers for
 * launching screens, reading started intents, toasts and list rows. Before each test it points
 * BaseModel at the server, makes Rx run on the calling thread and swaps in a network manager whose
 * interceptor records exposed secrets and can simulate being offline. After each test it restores
 * the schedulers and the manager, and fails if any secret was recorded.
 */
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
import com.galvilix.cloudculture.galvilix.base.BaseModel;
import com.galvilix.cloudculture.galvilix.mvc.model.Account.UserInfoModel;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.SearchEventActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okio.Buffer;
import retrofit2.Retrofit;
import stubserver.CultureServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs a test against the server stand-in of stubs/: started once on a free loopback port, its data
 * reset before each test, and reached through the setting that BaseModel reads. Requests run on the
 * calling thread so a tap's reply is on screen when performClick returns. Every test also checks
 * that passwords and SMS codes go only in request bodies, and only to https addresses.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Field names that count as secrets; each is matched only as an exact key, so a field like
     * "smscode" does not match "code".
     */
    private static final List<String> SECRETS = Arrays.asList("userPwd", "password", "newPassword", "code");
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Static so the server is started once and reused by every test that follows, with only its
     * data reset.
     */
    private static CultureServer server;
    /**
     * Captured at construction, before startServer replaces it, so resetSchedulers can put the
     * real manager back.
     */
    private final BaseModel.NetworkManager networkManager = BaseModel.networkManager;
    private final List<String> exposedSecrets = new ArrayList<>();
    /**
     * Read by the interceptor on every request, so switching it mid-test affects the next request
     * at once.
     */
    private boolean offline;

    @Before
    public void startServer() {
        if (server == null) {
            server = CultureServer.start(0);
        }
        server.reset();
        // The base URL is plain http on loopback, so any request that sends a secret in its body
        // is recorded by checkSecrets.
        System.setProperty("cloudculture.server", "http://127.0.0.1:" + server.port());
        // Trampoline runs the work on the calling thread, so both the io and main thread steps
        // finish before the triggering call returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        BaseModel.networkManager = new BaseModel.NetworkManager() {
            @Override
            public Retrofit getRetrofit(String baseUrl) {
                // The real manager's Retrofit is kept, and only its client is replaced by a copy
                // of CLIENT with this interceptor added.
                return super.getRetrofit(baseUrl).newBuilder().client(CLIENT.newBuilder().addInterceptor(chain -> {
                    // Secrets are checked before the offline failure, so requests that fail still
                    // count.
                    checkSecrets(baseUrl, chain.request());
                    if (offline) {
                        // An IOException is what a missing network produces, so the app's error
                        // path runs as it would on a device.
                        throw new IOException("no network");
                    }
                    return chain.proceed(chain.request());
                }).build()).build();
            }
        };
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        // Restoring the real manager keeps the next test class from inheriting this interceptor.
        BaseModel.networkManager = networkManager;
        // Comparing toString with "[]" makes the failure message list every recorded leak.
        assertEquals("passwords and codes sent in a query or without TLS", "[]", exposedSecrets.toString());
    }

    private void checkSecrets(String baseUrl, Request request) throws IOException {
        Buffer body = new Buffer();
        // Multipart bodies, such as picture uploads, are not read, so files are never copied into
        // the buffer.
        if (request.body() != null && !(request.body() instanceof MultipartBody)) {
            request.body().writeTo(body);
        }
        // The leading "&" lets the first form field match as well: body "userPwd=x&a=1" becomes
        // "&userPwd=x&a=1", which contains "&userPwd=".
        String sent = "&" + body.readUtf8();
        for (String key : SECRETS) {
            // A secret in the query is recorded whatever the scheme, since only the body counts as
            // allowed.
            if (request.url().queryParameter(key) != null) {
                exposedSecrets.add(key + " in the query of " + request.url().encodedPath());
            }
            // Form fields match "&key=" and JSON fields match "\"key\":"; either one counts only
            // when the base URL is not https.
            if ((sent.contains("&" + key + "=") || sent.contains("\"" + key + "\":")) && !baseUrl.startsWith("https:")) {
                exposedSecrets.add(key + " over http to " + request.url().encodedPath());
            }
        }
    }

    /** While on, every request fails as it does without a network. */
    protected void offline(boolean on) {
        offline = on;
    }

    /** The SMS code that the server sent to the phone, as its owner reads it. */
    protected static String smsCode(String phone) {
        return server.sentCode(phone);
    }

    /** Creates, starts and resumes the activity with the intent's extras. */
    protected static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        // setup runs create, start and resume, so listeners and the first data load are done when
        // this returns.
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
        // Blocks on the server's user record and stores its first entry, so the user id must exist
        // on the reset server.
        MyApplication.putPref(new UserInfoModel().post(userId).blockingFirst().getData().get(0));
    }

    /** A started screen to hand to JumpMethod: the event list with a passed empty list. */
    protected static SearchEventActivity host() {
        return launch(SearchEventActivity.class, new Intent().putExtra("list", new ArrayList<>()));
    }

    protected static View row(AdapterView<?> list, int i) {
        // Builds the row fresh with no recycled view, so it reflects the adapter's current data.
        return list.getAdapter().getView(i, null, list);
    }

    /** The texts of row i as the list shows it. */
    protected static String rowText(AdapterView<?> list, int i) {
        return texts(row(list, i)).trim();
    }

    protected static void click(AdapterView<?> list, int i) {
        // Clicks with a freshly built row view and the adapter's own id for that position.
        list.performItemClick(row(list, i), i, list.getAdapter().getItemId(i));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static <T extends Fragment> T tab(FragmentActivity activity, Class<T> type) {
        // Returns the first attached fragment of the type, or null when none is attached.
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
        // Collects TextView texts depth-first, each followed by a space; a view that is neither a
        // TextView nor a ViewGroup adds "".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
