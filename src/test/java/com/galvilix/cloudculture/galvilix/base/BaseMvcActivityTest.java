/*
 * Runs a minimal BaseMvcActivity subclass through Robolectric to check what the base class does
 * around its hooks. It calls initialized once on setup and again for each hasLogin broadcast until
 * the activity is destroyed. It passes a Flowable's value to loadDataSuccess along with the tag.
 * On an error it shows a toast and hides the loading bar.
 */
package com.galvilix.cloudculture.galvilix.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.galvilix.cloudculture.galvilix.AppTestBase;
import com.galvilix.cloudculture.galvilix.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import io.reactivex.Flowable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class BaseMvcActivityTest extends AppTestBase {

    /**
     * Turns on every default the base class offers and records the hook calls in fields the tests
     * read. loads counts the calls to initialized, and reply keeps the last tag and data joined by
     * a colon.
     */
    public static class Probe extends BaseMvcActivity {
        int loads;
        String reply;

        @Override protected int getLayoutId() { return R.layout.layout_base_content; }
        @Override protected void setupViews(Bundle b) { titleTv.setText("probe"); }
        @Override protected void initialized() { loads++; }
        @Override protected void setListeners() { }
        @Override public void loadDataSuccess(Object data, String tag) { reply = tag + ":" + data; }
        @Override protected boolean isUseDefaultHeader() { return true; }
        @Override protected boolean isUseDefaultLoading() { return true; }
        @Override protected boolean isUseDefaultBroadCastReceiver() { return true; }
    }

    @Test
    public void loginBroadcastReloadsUntilDestroyed() {
        ActivityController<Probe> c = Robolectric.buildActivity(Probe.class).setup();
        Probe p = c.get();
        assertEquals(1, p.loads);
        p.sendBroadcast(new Intent("hasLogin"));
        // Broadcasts are delivered through the main looper, so it must be idled before the count
        // is read; until then the receiver has not run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, p.loads);
        // Once the activity has been destroyed, the same broadcast no longer reaches initialized,
        // so the count stays at 2.
        c.pause().stop().destroy();
        p.sendBroadcast(new Intent("hasLogin"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, p.loads);
    }

    @Test
    public void repliesAndFailuresReachTheScreen() {
        Probe p = Robolectric.buildActivity(Probe.class).setup().get();
        assertEquals("probe", p.titleTv.getText().toString());
        assertNotNull(p.emptyView);
        // The reply is asserted without idling, which shows the value of Flowable.just reaches
        // loadDataSuccess at once, giving T1:ok.
        p.requestNetWorkData(Flowable.just("ok"), "T1");
        assertEquals("T1:ok", p.reply);
        // An IOException leads to the generic network-failure toast, and base_loading_pb ends up
        // GONE.
        p.requestNetWorkData(Flowable.error(new IOException("down")), "T2");
        assertEquals("网络请求失败，请稍后重试", latestToast());
        assertEquals(View.GONE, p.findViewById(R.id.base_loading_pb).getVisibility());
    }
}
