/*
 * Robolectric tests of JumpMethod's routing: each call is made from a web view screen, and the
 * next started intent is checked for its target class and extras. Calls that must start nothing
 * are proved either by a null next intent or by the following call's screen being the next one
 * found. The first test covers banners, home content, order details before and after login, the
 * order list and the home tabs. The second covers app-scheme URLs.
 */
package com.galvilix.cloudculture.galvilix.API;

import android.content.Intent;

import com.galvilix.cloudculture.galvilix.AppTestBase;
import com.galvilix.cloudculture.galvilix.application.MyApplication;
import com.galvilix.cloudculture.galvilix.application.StaticBean;
import com.galvilix.cloudculture.galvilix.customView.webView.NativeWebViewActivity;
import com.galvilix.cloudculture.galvilix.entity.HomeBannerBean;
import com.galvilix.cloudculture.galvilix.entity.UserBean;
import com.galvilix.cloudculture.galvilix.mvc.view.Account.LoginPswActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Calendar.CalendarActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Event.EventDetailActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Event.EventFilterActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.HomeActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.SearchEventActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.SearchSpaceActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Me.MyOrderListActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Space.SpaceDetailActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.User.OrderDetailActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class JumpMethodTest extends AppTestBase {
    private NativeWebViewActivity a;

    @Before
    public void open() {
        // An about:blank URL gives the web view screen a harmless page, so it can serve only as
        // the starting screen.
        a = launch(NativeWebViewActivity.class, new Intent().putExtra("url", "about:blank"));
    }

    /**
     * Pops the next started intent and fails unless it targets class c; a null intent would throw
     * here instead.
     */
    private Intent next(Class<?> c) {
        Intent i = nextStarted(a);
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void routesOpenTheirScreensWithTheirExtras() {
        // A banner with link "0" and link type "5" opens the event filter screen, taking its id
        // from advertUrl and its title from advertTitle.
        JumpMethod.homeSpaceBannerJumping(new Gson().fromJson("{advertLink:'0',advertLinkType:'5',advertUrl:'t4',"
                + "advertTitle:'亲子'}", HomeBannerBean.DataInfo.class), a);
        Intent i = next(EventFilterActivity.class);
        assertEquals("t4", i.getStringExtra("id"));
        assertEquals("亲子", i.getStringExtra("title"));
        // A banner with link "1" and URL "#" must start nothing.
        JumpMethod.homeSpaceBannerJumping(new Gson().fromJson("{advertLink:'1',advertLinkType:'1',advertUrl:'#'}",
                HomeBannerBean.DataInfo.class), a);
        assertNull(nextStarted(a));
        // Content type "2" opens the web view with a URL that ends in the information id.
        JumpMethod.homeContentJump("2", "n1", a);
        assertTrue(next(NativeWebViewActivity.class).getStringExtra("url").endsWith("informationId=n1"));
        // A square item of type "2" with "4" opens the web view keyed by walkImgId; type "1" opens
        // event detail with the last argument as id.
        JumpMethod.homeSquareListJump("2", "4", null, "w1", a);
        assertTrue(next(NativeWebViewActivity.class).getStringExtra("url").endsWith("walkImgId=w1"));
        JumpMethod.homeSquareListJump("1", null, null, "e1", a);
        assertEquals("e1", next(EventDetailActivity.class).getStringExtra("id"));

        // No user is stored yet, so this order detail call must go to the password login screen
        // instead.
        JumpMethod.jumpEventOrderDetail(a, "o1");
        next(LoginPswActivity.class);
        // Storing a user with an id counts as logged in for the calls that follow.
        MyApplication.putPref(new Gson().fromJson("{userId:'u1'}", UserBean.userinfo.class));
        JumpMethod.jumpRoomOrderDetail(a, "ro1");
        // Room orders open order detail with type 1 and event orders with type 0, each with the
        // given id.
        i = next(OrderDetailActivity.class);
        assertEquals("ro1", i.getStringExtra("id"));
        assertEquals(1, i.getIntExtra("type", -1));
        JumpMethod.jumpEventOrderDetail(a, "o1");
        assertEquals(0, next(OrderDetailActivity.class).getIntExtra("type", -1));
        // An empty or null order id starts nothing, even when logged in.
        JumpMethod.jumpEventOrderDetail(a, "");
        JumpMethod.jumpRoomOrderDetail(a, null);
        assertNull(nextStarted(a));
        JumpMethod.jumpOrderList(a);
        next(MyOrderListActivity.class);

        // Both calls open the home screen and set the static homeIndex that selects its tab: 1 for
        // the square, 4 for the user page.
        JumpMethod.jumpSquare(a);
        next(HomeActivity.class);
        assertEquals(1, StaticBean.homeIndex);
        JumpMethod.jumpUserPage(a);
        next(HomeActivity.class);
        assertEquals(4, StaticBean.homeIndex);
        // Going to the user page must also finish the calling screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void appUrlBranchesInOrderWithFallThrough() {
        // App URLs use the app's package name as the scheme, so the other.app URL below must be
        // ignored.
        String app = a.getPackageName() + "://";
        JumpMethod.AppUrlJumping(app + "venue/venueDetail?keyword=馆", a);
        assertEquals("馆", next(SearchSpaceActivity.class).getStringExtra("keyword"));
        // A venueId takes priority over a keyword: with it the space detail opens, and without it
        // the space search runs.
        JumpMethod.AppUrlJumping(app + "venue/venueDetail?venueId=v1&keyword=馆", a);
        assertEquals("v1", next(SpaceDetailActivity.class).getStringExtra("id"));
        // With a tagId the event filter opens using the tag as id, and the percent-encoded keyword
        // must arrive decoded as the title; with only a keyword the event search opens.
        JumpMethod.AppUrlJumping(app + "activity/activityList?keyword=%E5%B1%95&tagId=t2", a);
        Intent i = next(EventFilterActivity.class);
        assertEquals("t2", i.getStringExtra("id"));
        assertEquals("展", i.getStringExtra("title"));
        JumpMethod.AppUrlJumping(app + "activity/activityList?keyword=展", a);
        assertEquals("展", next(SearchEventActivity.class).getStringExtra("keyword"));
        JumpMethod.AppUrlJumping(app + "activity/activityDetail?activityId=e1", a);
        assertEquals("e1", next(EventDetailActivity.class).getStringExtra("id"));
        // An event detail URL given an id parameter instead of activityId starts nothing, as the
        // next intent found being the calendar screen proves.
        JumpMethod.AppUrlJumping(app + "activity/activityDetail?id=e1&from=calendar", a);
        JumpMethod.AppUrlJumping(app + "calendar", a);
        next(CalendarActivity.class);
        // The filter list path and the foreign scheme must both start nothing, as the final null
        // checks.
        JumpMethod.AppUrlJumping(app + "activity/activityFilterList?tagId=t2", a);
        JumpMethod.AppUrlJumping("other.app://activity/activityDetail?activityId=e1", a);
        assertNull(nextStarted(a));
    }
}
