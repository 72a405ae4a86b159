/*
 * Checks NativeWebViewActivity. It loads the url extra and shows the title extra in the toolbar.
 * It opens event detail links as a native screen. When the from extra is area, it builds its
 * toolbar from an area bean. Back goes back inside the page before the activity finishes. text
 * reads a TextView by id, and WebViewUtilTest.tap hands a URL to the WebViewClient the activity
 * installed.
 */
package com.galvilix.cloudculture.galvilix.customView.webView;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.galvilix.cloudculture.galvilix.AppTestBase;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.entity.AreaListBean;
import com.galvilix.cloudculture.galvilix.entity.EventDetailBean;
import com.galvilix.cloudculture.galvilix.mvc.view.Event.EventDetailActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.AreaListActivity;
import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NativeWebViewActivityTest extends AppTestBase {

    @Test
    public void loadsPageWithTitleAndOpensEventDetailNatively() {
        NativeWebViewActivity a = launch(NativeWebViewActivity.class,
                new Intent().putExtra("url", "http://h/page.do").putExtra("title", "文化活动"));
        assertEquals("http://h/page.do", shadowOf(a.webview).getLastLoadedUrl());
        assertEquals("文化活动", text(a, R.id.toolbar_title_tv));
        // The client takes over the preActivityDetail link and returns true. It then starts
        // EventDetailActivity with an EventDetailBean built from the activityId query value, e2.
        assertTrue(WebViewUtilTest.tap(a, "http://h/wechatActivity/preActivityDetail.do?activityId=e2"));
        Intent i = nextStarted(a);
        assertEquals(EventDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("e2", ((EventDetailBean) i.getSerializableExtra("bean")).getData().getActivityId());
    }

    @Test
    public void areaPageBackReturnsToParentLevel() {
        // Gson.fromJson reads leniently, so the unquoted keys and single quotes parse. The bean
        // gives the place and its parent, by id and by name.
        AreaListBean.DataInfo p = new Gson().fromJson("{placeId:'p112',placeName:'西门社区',placeParentId:'p11',"
                + "placeParentName:'正东路街道'}", AreaListBean.DataInfo.class);
        NativeWebViewActivity a = launch(NativeWebViewActivity.class, new Intent().putExtra("url", "http://h/place.do")
                .putExtra("from", "area").putExtra("bean", p));
        assertEquals("西门社区", text(a, R.id.toolbar_title_tv));
        // With from set to area, the title shows the place name and the back label shows the
        // parent's name.
        assertEquals("正东路街道", text(a, R.id.toolbar_back_tv));
        // Tapping back starts AreaListActivity with the parent id p11 as the id extra and finishes
        // this page.
        a.findViewById(R.id.toolbar_back_rv).performClick();
        Intent i = nextStarted(a);
        assertEquals(AreaListActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("p11", i.getStringExtra("id"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void backGoesBackInPageBeforeLeaving() {
        NativeWebViewActivity a = launch(NativeWebViewActivity.class, new Intent().putExtra("url", "http://h/a.do"));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The shadow decides canGoBack. While it is true, the back key calls goBack once and the
        // activity stays open. Once it is false, the same key finishes the activity.
        shadowOf(a.webview).setCanGoBack(true);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadowOf(a.webview).getGoBackInvocations());
        assertFalse(a.isFinishing());
        shadowOf(a.webview).setCanGoBack(false);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(a.isFinishing());
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
