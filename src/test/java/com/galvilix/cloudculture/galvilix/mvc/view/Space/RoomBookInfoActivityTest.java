/*
 * Covers the booking confirmation screen, reached through RoomDetailActivityTest's open and fill
 * steps and a tap on a period row. For u2, who lacks the checks, it confirms the real-name button
 * and the auth url. It then checks that "next" leads to an order list holding the new room order.
 * For u1 it shows the checks are taken from the server's record, even after the stored user is
 * replaced.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Space;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvilix.cloudculture.galvilix.AppTestBase;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.application.MyApplication;
import com.galvilix.cloudculture.galvilix.customView.webView.NativeWebViewActivity;
import com.galvilix.cloudculture.galvilix.entity.UserBean;
import com.galvilix.cloudculture.galvilix.mvc.view.Me.MyOrderListActivity;
import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RoomBookInfoActivityTest extends AppTestBase {

    /**
     * row is a string index parsed with Integer.parseInt: "2" taps the third period. The caller
     * must already be logged in, or the tap starts the login screen instead of the booking.
     */
    static Intent book(String roomId, String row) {
        RoomDetailActivity room = RoomDetailActivityTest.open(roomId);
        RoomDetailActivityTest.fill(room, "李云", "13800000002", "读书会");
        click((ListView) room.findViewById(R.id.period_lv), Integer.parseInt(row));
        return nextStarted(room);
    }

    /** A user without the checks is sent to the real-name page; "next" shows the new order in the list. */
    @Test
    public void bookingShowsCheckThenOrderList() {
        login("u2");
        RoomBookInfoActivity info = launch(RoomBookInfoActivity.class, book("r1", "2"));
        assertEquals("排练厅", ((TextView) info.findViewById(R.id.venue_title_name)).getText().toString());
        // Name and phone are joined by two spaces.
        assertEquals("李云  13800000002", ((TextView) info.findViewById(R.id.venue_phone)).getText().toString());
        View btn = info.findViewById(R.id.btn);
        assertEquals(View.VISIBLE, btn.getVisibility());
        btn.performClick();
        Intent web = nextStarted(info);
        assertEquals(NativeWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("实名认证", web.getStringExtra("title"));
        // The auth url carries the user id and the new room order id, which begins with ro.
        assertTrue(web.getStringExtra("url").contains("auth.do?type=app&userId=u2&roomOrderId=ro"));

        info.findViewById(R.id.next_tv).performClick();
        // The order list is launched from the intent "next" started, so it is read as the app
        // would show it right after booking.
        MyOrderListActivity orders = launch(MyOrderListActivity.class, nextStarted(info));
        ListView lv = (ListView) orders.findViewById(R.id.swipe_target);
        assertEquals(1, lv.getAdapter().getCount());
        assertTrue(rowText(lv, 0).contains("排练厅"));
    }

    /** The checks come from the server's current record, not a stale stored one. */
    @Test
    public void passedChecksHideTheButton() {
        login("u1");
        Intent intent = book("r2", "1");
        // After booking, the stored user is overwritten with a record holding only id, type and
        // team size. The button must still stay hidden for the checks to come from the server.
        MyApplication.putPref(new Gson().fromJson("{userId:'u1',userType:'1',teamUserSize:'0'}", UserBean.userinfo.class));
        RoomBookInfoActivity info = launch(RoomBookInfoActivity.class, intent);
        assertEquals(View.GONE, info.findViewById(R.id.btn).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.Myroom_tv).getVisibility());
    }
}
