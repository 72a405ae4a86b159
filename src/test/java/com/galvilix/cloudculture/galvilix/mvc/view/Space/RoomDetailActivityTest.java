/*
 * Covers the room detail screen, opened through JumpMethod.jumpRoomDetail from a host activity:
 * the room, its period list and booking by tapping a free period. open and fill are package-level
 * helpers that RoomBookInfoActivityTest also uses. Changing them changes both test classes. The
 * refusal test checks the login gate, each empty form field and a period the server reports as
 * taken.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Space;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvilix.cloudculture.galvilix.API.JumpMethod;
import com.galvilix.cloudculture.galvilix.AppTestBase;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.entity.RoomBookInfoBean;
import com.galvilix.cloudculture.galvilix.mvc.view.Account.LoginPswActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.SearchEventActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class RoomDetailActivityTest extends AppTestBase {

    /**
     * The intent comes from JumpMethod with only a room id, so the screen is checked with the
     * extras real callers send.
     */
    static RoomDetailActivity open(String roomId) {
        SearchEventActivity host = host();
        JumpMethod.jumpRoomDetail(host, roomId);
        return launch(RoomDetailActivity.class, nextStarted(host));
    }

    /**
     * Sets all three form fields at once. An empty string leaves a field blank for the refusal
     * checks.
     */
    static void fill(RoomDetailActivity room, String name, String tel, String purpose) {
        ((EditText) room.findViewById(R.id.order_name_et)).setText(name);
        ((EditText) room.findViewById(R.id.order_tel_et)).setText(tel);
        ((EditText) room.findViewById(R.id.order_purpose_et)).setText(purpose);
    }

    /** The room and its periods; booking a free one opens the booking with what RoomBookInfoActivity reads. */
    @Test
    public void bookingAFreePeriodOpensTheBooking() {
        login("u1");
        RoomDetailActivity room = open("r1");
        assertEquals("排练厅", ((TextView) room.findViewById(R.id.room_name_tv)).getText().toString());
        ListView periods = (ListView) room.findViewById(R.id.period_lv);
        // Room r1 has three periods.
        assertEquals(3, periods.getAdapter().getCount());
        // substring(11) drops each row's first 11 characters, so only the time span and status are
        // compared.
        assertEquals("09:00-12:00  可预订", rowText(periods, 0).substring(11));
        assertEquals("14:00-17:00  已预订", rowText(periods, 1).substring(11));

        fill(room, "张文", "13800000001", "合唱排练");
        click(periods, 0);
        Intent info = nextStarted(room);
        assertEquals(RoomBookInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("r1", info.getStringExtra("roomId"));
        // bookId b11 and tuserId tu1 come from the free period and the user's team.
        // RoomBookInfoActivity reads them along with the bean.
        assertEquals("b11", info.getStringExtra("bookId"));
        assertEquals("tu1", info.getStringExtra("tuserId"));
        RoomBookInfoBean.DataInfo bean = (RoomBookInfoBean.DataInfo) info.getSerializableExtra("bean");
        assertEquals("排练厅", bean.getRoomName());
        assertEquals("京口合唱团", bean.getTuserName());
        // After the booking, the tapped row reads 已预订 without the screen being reopened.
        assertEquals("09:00-12:00  已预订", rowText(periods, 0).substring(11));
    }

    /** Booking asks for a login, then for every field, and a booked period is refused by the server. */
    @Test
    public void bookingRefusals() {
        // No login has happened yet, so the first tap on a free period starts the login screen.
        RoomDetailActivity room = open("r1");
        ListView periods = (ListView) room.findViewById(R.id.period_lv);
        click(periods, 0);
        assertEquals(LoginPswActivity.class.getName(), nextStarted(room).getComponent().getClassName());

        login("u1");
        // A blank purpose is refused with its own toast.
        fill(room, "张文", "13800000001", "");
        click(periods, 0);
        assertEquals("请输入使用用途", latestToast());
        fill(room, "张文", "", "合唱排练");
        click(periods, 0);
        assertEquals("请输入联系电话", latestToast());
        // Neither refusal starts a screen.
        assertNull(nextStarted(room));

        fill(room, "张文", "13800000001", "合唱排练");
        // Row 1 is already booked, so this tap is refused with the server's message and starts
        // nothing.
        click(periods, 1);
        assertEquals("该时段已被预订", latestToast());
        assertNull(nextStarted(room));
    }
}
