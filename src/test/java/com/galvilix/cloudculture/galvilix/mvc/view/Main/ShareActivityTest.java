/*
 * Covers the share sheet, with every test logged in as u1 through a user saved from Gson. A share
 * button click leads, after asynchronous work, to an intent for an external app's share component.
 * That intent carries a subject, a text link and an image stream, and the share helper polls until
 * it appears. Scores are read back through ScoreListModel, so the tests check the stored total.
 * Sharing the event adds points once, a second share adds nothing, and a bean offering "0" adds
 * none. Cancel and the back key both finish the activity.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Main;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.galvilix.cloudculture.galvilix.API.JumpMethod;
import com.galvilix.cloudculture.galvilix.AppTestBase;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.application.MyApplication;
import com.galvilix.cloudculture.galvilix.entity.ScoreBean;
import com.galvilix.cloudculture.galvilix.entity.ShareInfoBean;
import com.galvilix.cloudculture.galvilix.entity.UserBean;
import com.galvilix.cloudculture.galvilix.mvc.model.User.ScoreListModel;
import com.galvilix.cloudculture.galvilix.mvc.view.Event.EventDetailActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShareActivityTest extends AppTestBase {

    @Before
    public void login() {
        // Gson's fromJson parses leniently, so the unquoted key and single quotes are accepted.
        MyApplication.putPref(new Gson().fromJson("{userId:'u1'}", UserBean.userinfo.class));
    }

    private static ShareActivity open(String addIntegral) {
        ShareInfoBean b = new ShareInfoBean();
        b.setTitle("音乐会");
        b.setLink("http://h/e1.html");
        // The image url points at the test server named by the cloudculture.server system
        // property.
        b.setImageUri(System.getProperty("cloudculture.server") + "/img/event.png");
        b.setAddIntegral(addIntegral);
        return launch(ShareActivity.class, new Intent().putExtra("bean", b));
    }

    private static Intent share(ShareActivity a, int button) throws InterruptedException {
        a.findViewById(button).performClick();
        Intent i = null;
        // Waits up to 200 rounds of 25 ms, about five seconds, idling the main looper each round
        // until the activity starts something. A click that never shares fails the assertNotNull.
        for (int n = 0; n < 200 && i == null; n++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            i = nextStarted(a);
        }
        assertNotNull(i);
        return i;
    }

    private static ScoreBean.DataInfo score() {
        // Blocks on the first result of the score list request for u1 and returns its data.
        return new ScoreListModel().post("u1", "0", "20").blockingFirst().getData();
    }

    @Test
    public void anEventSharedFromItsDetailAddsScoreOncePerDayThenCancelLeaves() throws Exception {
        SearchEventActivity host = host();
        JumpMethod.jumpEventDetail(host, "e1");
        EventDetailActivity detail = launch(EventDetailActivity.class, nextStarted(host));
        detail.findViewById(R.id.toolbar_commit_rv).performClick();
        ShareActivity a = launch(ShareActivity.class, nextStarted(detail));
        Intent i = share(a, R.id.wx_hy_rv);
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", i.getComponent().getClassName());
        assertEquals("新春民乐音乐会", i.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(i.getStringExtra(Intent.EXTRA_TEXT).endsWith("/wechatActivity/preActivityDetail.do?activityId=e1"));
        assertNotNull(i.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("分享成功", latestToast());
        // The total is 156 after the first share, against 154 in the test where no score is
        // offered. The newest detail entry records where the points came from.
        assertEquals("156", score().getUserIntegral());
        assertEquals("分享活动", score().getUserIntegralDetails().get(0).getIntegralFrom());
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", share(a, R.id.wx_pyq_rv).getComponent().getClassName());
        assertEquals("156", score().getUserIntegral());
        a.findViewById(R.id.cancel_rv).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void noScoreWhenNotOfferedAndBackLeaves() throws Exception {
        ShareActivity a = open("0");
        share(a, R.id.wx_hy_rv);
        assertEquals("154", score().getUserIntegral());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }
}
