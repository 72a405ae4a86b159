/*
 * Robolectric tests that fix the display texts EventMethod derives from event fields: the price
 * label, the ticket or booking label and the label of a flash-sale session. Each assert traces one
 * branch with literal arguments, so a changed mapping fails at the exact case.
 */
package com.galvilix.cloudculture.galvilix.API;

import com.galvilix.cloudculture.galvilix.entity.KillListBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class EventMethodTest {

    @Test
    public void priceFollowsTypeAndPriceMode() {
        // A first argument of "1" gives the free label whatever the other values are.
        assertEquals("免费", EventMethod.checkEventPrice("1", "1", "20", ""));
        String[] shown = {"20元起", "20元/人", "20元/张", "20元/份", "20元/张"};
        String[] modes = {"0", "1", "2", "3", "9"};
        for (int i = 0; i < modes.length; i++) {
            // With first argument "2" and price 20, the second argument picks the unit: "0" to "3"
            // give their own suffixes, and an unlisted value such as "9" falls back to the
            // per-ticket text.
            assertEquals(shown[i], EventMethod.checkEventPrice("2", modes[i], "20", "30"));
        }
        // With first argument "3", the fourth argument's price 30 is shown when present, and the
        // third argument's 50 otherwise.
        assertEquals("30元/张", EventMethod.checkEventPrice("3", "2", "50", "30"));
        assertEquals("50元/张", EventMethod.checkEventPrice("3", "2", "50", ""));
        // An empty price or the text 面议 cannot be shown as an amount, so the generic charged label
        // is expected.
        assertEquals("收费", EventMethod.checkEventPrice("2", "1", "", ""));
        assertEquals("收费", EventMethod.checkEventPrice("2", "1", "面议", ""));
    }

    @Test
    public void ticketTextFollowsReservationSeckillAndStatus() {
        // With first argument "2" and third "1" the flash-sale label wins; with third "0" the
        // remaining count from the fourth argument is shown.
        assertEquals("限时秒杀", EventMethod.checkEventPs("2", "1", "1", "8"));
        assertEquals("余票8张", EventMethod.checkEventPs("2", "1", "0", "8"));
        // With first argument "1" the second decides: "1" not bookable, "3" phone booking, "0" no
        // booking needed.
        assertEquals("不可预订", EventMethod.checkEventPs("1", "1", "1", "8"));
        assertEquals("电话预约", EventMethod.checkEventPs("1", "3", "0", "0"));
        assertEquals("无需预约", EventMethod.checkEventPs("1", "0", "0", "0"));
    }

    @Test
    public void seckillStatusIsSoldOutFirstThenBySessionStatus() {
        // Gson reads this lenient JSON with unquoted keys and single quotes, and the anonymous
        // TypeToken carries the list's element type.
        ArrayList<KillListBean.DataInfo> sessions = new Gson().fromJson("[{status:0,availableCount:'5'},"
                        + "{status:1,availableCount:'0'},{status:1,availableCount:'5'},{status:2,availableCount:'5'},"
                        + "{status:3,availableCount:'5'},{status:4,availableCount:'5'}]",
                new TypeToken<ArrayList<KillListBean.DataInfo>>() { }.getType());
        String[] shown = {"已订完", "已订完", "正在秒杀", "尚未开始", "即将开始"};
        for (int i = 0; i < shown.length; i++) {
            // Index 0 (status 0) and index 1 (status 1 with count 0) both show sold out, so a zero
            // count wins over the status; indexes 2 to 4 map statuses 1, 2 and 3.
            assertEquals(shown[i], EventMethod.checkKillStatus(sessions, i));
        }
        // Status 4 with tickets left has no label, so null is expected.
        assertNull(EventMethod.checkKillStatus(sessions, 5));
    }
}
