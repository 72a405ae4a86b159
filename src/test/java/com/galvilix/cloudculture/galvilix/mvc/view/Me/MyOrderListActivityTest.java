/*
 * Covers u1's order list: the first tab mixing event and room orders, taps into
 * OrderDetailActivity, and cancelling an event order. The first test builds the list through a
 * controller. It can then resume it after the detail screen cancels, and follow the order to the
 * history tab. The second test builds a reply by removing the event part of a real one. It then
 * drives load more through an offline failure and a retry.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Me;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;

import com.galvilix.cloudculture.galvilix.AppTestBase;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.entity.OrderListHistoryBean;
import com.galvilix.cloudculture.galvilix.mvc.model.User.OrderListWaitCheckModel;
import com.galvilix.cloudculture.galvilix.mvc.view.User.OrderDetailActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.galvilix.cloudculture.galvilix.mvc.view.Me.UserScreens.list;
import static com.galvilix.cloudculture.galvilix.mvc.view.Me.UserScreens.swipe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyOrderListActivityTest extends AppTestBase {

    /** Event and room orders share a tab newest first; a row opens its detail, and a cancelled order moves to the history tab, also after load more. */
    @Test
    public void anOrderOpensItsDetailAndCancellingMovesItToHistory() {
        login("u1");
        // A controller is used instead of launch so the list can be paused and resumed later, as
        // when returning from the detail screen.
        ActivityController<MyOrderListActivity> controller = Robolectric.buildActivity(MyOrderListActivity.class, UserScreens.openFromMeTab(R.id.me_myorder_rl)).setup();
        MyOrderListActivity activity = controller.get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        // Four tabs; index 3 is the history tab used after the cancel.
        assertEquals(4, tabs.getTabCount());
        AdapterView<?> lv = list(activity);
        assertEquals(2, lv.getAdapter().getCount());
        // The room order row begins with the room name, then the venue name.
        assertTrue(rowText(lv, 0), rowText(lv, 0).startsWith("排练厅 市文化馆"));
        assertTrue(rowText(lv, 1), rowText(lv, 1).startsWith("非遗剪纸亲子课"));
        click(lv, 0);
        Intent room = nextStarted(activity);
        assertEquals("ro1", room.getStringExtra("id"));
        // type 1 marks a room order and type 0 an event order. The id ro1 and the type are what
        // the detail screen is launched with.
        assertEquals(1, room.getIntExtra("type", -1));
        assertEquals("待审核", text(launch(OrderDetailActivity.class, room).getWindow().getDecorView(), R.id.status_tv));
        click(lv, 1);
        Intent event = nextStarted(activity);
        assertEquals(0, event.getIntExtra("type", -1));

        // For u1 the first tab has no second page, so load more only shows the end toast.
        swipe(activity).setLoadingMore(true);
        assertEquals("没有更多了", latestToast());
        OrderDetailActivity detail = launch(OrderDetailActivity.class, event);
        assertEquals("非遗剪纸亲子课", text(detail.getWindow().getDecorView(), R.id.name_tv));
        detail.findViewById(R.id.cancel_rv).performClick();
        assertEquals("订单已取消", latestToast());
        // A successful cancel shows its toast and finishes the detail screen.
        assertTrue(detail.isFinishing());

        // The resume reloads the list. The first tab drops from two rows to one because the event
        // order is no longer there.
        controller.pause().resume();
        assertEquals(1, lv.getAdapter().getCount());
        tabs.getTabAt(3).select();
        assertTrue(rowText(lv, 0), rowText(lv, 0).startsWith("非遗剪纸亲子课"));
        click(lv, 0);
        OrderDetailActivity cancelled = launch(OrderDetailActivity.class, nextStarted(activity));
        assertEquals("已取消", text(cancelled.getWindow().getDecorView(), R.id.status_tv));
        // A cancelled order's detail hides the cancel button, so it cannot be cancelled twice.
        assertEquals(View.GONE, cancelled.findViewById(R.id.cancel_rv).getVisibility());
    }

    /** A reply with room orders only shows them and pages on; a failed load more keeps the rows and asks again. */
    @Test
    public void roomOrdersAloneAndAFailedLoadMoreKeepTheRows() {
        login("u1");
        MyOrderListActivity activity = launch(MyOrderListActivity.class, new Intent());
        AdapterView<?> lv = list(activity);
        OrderListWaitCheckModel model = new OrderListWaitCheckModel();
        // The reply is turned into a Gson JSON tree so one field can be removed. Dropping data
        // leaves only the room orders from the wait-check reply.
        JsonObject reply = new Gson().toJsonTree(model.post("u1", "0", "20").blockingFirst()).getAsJsonObject();
        reply.remove("data");
        // The edited bean is delivered under the wait-check model's TAG, as if that request had
        // just returned.
        activity.loadDataSuccess(new Gson().fromJson(reply, OrderListHistoryBean.class), model.TAG);
        assertEquals(1, lv.getAdapter().getCount());
        assertTrue(rowText(lv, 0), rowText(lv, 0).startsWith("排练厅 市文化馆"));

        // Offline is on only for this one swipe, so just this load more fails. It is turned off
        // before the retry so the retry reaches the server.
        offline(true);
        swipe(activity).setLoadingMore(true);
        offline(false);
        assertEquals("网络请求失败，请稍后重试", latestToast());
        // The failed page leaves the single row in place.
        assertEquals(1, lv.getAdapter().getCount());
        // The retry gets the end toast, not a silent no-op. The failed page was asked for again
        // instead of being marked as loaded, and the row is not duplicated.
        swipe(activity).setLoadingMore(true);
        assertEquals("没有更多了", latestToast());
        assertEquals(1, lv.getAdapter().getCount());
    }
}
