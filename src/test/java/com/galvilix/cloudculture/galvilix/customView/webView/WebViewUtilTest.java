/*
 * Checks how WebViewUtil parses query strings and which URLs the NativeWebViewActivity client
 * takes over. Detail links in the app scheme or over http, and the activity and venue search
 * links, open native screens. Every other URL returns false and starts nothing. The tap helper is
 * shared with NativeWebViewActivityTest.
 */
package com.galvilix.cloudculture.galvilix.customView.webView;

import android.content.Intent;

import com.galvilix.cloudculture.galvilix.AppTestBase;
import com.galvilix.cloudculture.galvilix.entity.EventListBean;
import com.galvilix.cloudculture.galvilix.entity.SpaceDetailBean;
import com.galvilix.cloudculture.galvilix.entity.SpaceListBean;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.SearchEventActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.SearchSpaceActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Space.SpaceDetailActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebViewUtilTest extends AppTestBase {

    @Test
    public void splitStrDecodesEveryQueryKey() throws Exception {
        // The query is split on ampersands and each value is URL-decoded, so the plus becomes a
        // space. title= gives an empty value, and the bare flag is still kept as a key, which
        // makes four entries.
        HashMap<String, String> m = WebViewUtil.splitStr("app://activity/activityList?keyword=%E6%91%84%E5%BD%B1+1&tagId=t2&title=&flag");
        assertEquals("摄影 1", m.get("keyword"));
        assertEquals("t2", m.get("tagId"));
        assertEquals("", m.get("title"));
        assertTrue(m.containsKey("flag"));
        assertEquals(4, m.size());
        // A URL with no query gives an empty map, not null.
        assertTrue(WebViewUtil.splitStr("http://h/page.do").isEmpty());
    }

    @Test
    public void getUrltoDoRoutesAppDetailAndSearchUrlsOnly() {
        NativeWebViewActivity a = launch(NativeWebViewActivity.class, new Intent().putExtra("url", "about:blank"));
        // A link in the package-name scheme passes the venue id as a plain id extra. The http form
        // below wraps the id in a SpaceDetailBean under bean instead.
        assertTrue(tap(a, a.getPackageName() + "://venue/venueDetail?venueId=v1"));
        Intent i = nextStarted(a);
        assertEquals(SpaceDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("v1", i.getStringExtra("id"));

        assertTrue(tap(a, "http://h/venue/venueDetail?venueId=v2"));
        assertEquals("v2", ((SpaceDetailBean) nextStarted(a).getSerializableExtra("bean")).getData().getVenueId());

        // A search link starts its search screen with the result list in the list extra. The test
        // checks that the first entry of that list is the expected record.
        assertTrue(tap(a, "http://h/activity/searchActivity?keyword=%E6%91%84%E5%BD%B1"));
        i = nextStarted(a);
        assertEquals(SearchEventActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("e2", ((ArrayList<EventListBean.DataInfo>) i.getSerializableExtra("list")).get(0).getActivityId());

        assertTrue(tap(a, "http://h/venue/searchVenue?keyword=%E5%8D%9A%E7%89%A9"));
        i = nextStarted(a);
        assertEquals(SearchSpaceActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("v2", ((ArrayList<SpaceListBean.DataInfo>) i.getSerializableExtra("list")).get(0).getVenueId());

        // activityDetail with an id parameter and a plain .do page are not taken over, so the
        // client returns false. The null that follows shows no screen was started.
        assertFalse(tap(a, "http://h/activity/activityDetail?id=e2"));
        assertFalse(tap(a, "http://h/news.do?keyword=x"));
        assertNull(nextStarted(a));
    }

    /**
     * Calls shouldOverrideUrlLoading on the client the activity set on its WebView. The result is
     * true when the client took the URL over.
     */
    static boolean tap(NativeWebViewActivity a, String url) {
        return shadowOf(a.webview).getWebViewClient().shouldOverrideUrlLoading(a.webview, url);
    }
}
