/*
 * Opens an event detail screen by id from a search host and checks what it renders for event e1:
 * the name, price and ticket texts, and a list of four seckill sessions with one status label
 * each, in fixed order. The toolbar share button should lead to ShareActivity, whose serializable
 * bean carries the event title. The comment button is clicked twice: before login it leads to the
 * password login screen, and after login("u2") it leads to the comment editor with the event id
 * and type extras.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Event;

import android.content.Intent;
import android.widget.ListView;

import com.galvilix.cloudculture.galvilix.API.JumpMethod;
import com.galvilix.cloudculture.galvilix.AppTestBase;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.entity.ShareInfoBean;
import com.galvilix.cloudculture.galvilix.mvc.view.Account.LoginPswActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.SearchEventActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.ShareActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.User.ReleaseCommentActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class EventDetailActivityTest extends AppTestBase {

    /** Opened by id: price and ticket texts, the seckill sessions, share, and comment behind the login gate. */
    @Test
    public void detailShowsTheEventItsSessionsAndSharesAndComments() {
        SearchEventActivity host = host();
        JumpMethod.jumpEventDetail(host, "e1");
        EventDetailActivity detail = launch(EventDetailActivity.class, nextStarted(host));
        assertEquals("新春民乐音乐会", text(detail.getWindow().getDecorView(), R.id.name_tv));
        assertEquals("20元/人", text(detail.getWindow().getDecorView(), R.id.price_tv));
        assertEquals("限时秒杀", text(detail.getWindow().getDecorView(), R.id.ticket_tv));
        ListView kills = (ListView) detail.findViewById(R.id.kill_lv);
        // Expected status labels for session rows 0 to 3, in that order. Row 1 also has its count
        // text checked.
        String[] states = {"已订完", "正在秒杀", "即将开始", "尚未开始"};
        assertEquals(4, kills.getCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(states[i], text(row(kills, i), R.id.item_stutas));
        }
        assertEquals("8张", text(row(kills, 1), R.id.item_num));

        detail.findViewById(R.id.toolbar_commit_rv).performClick();
        Intent share = nextStarted(detail);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("新春民乐音乐会", ((ShareInfoBean) share.getSerializableExtra("bean")).getTitle());

        // The same comment button on the same activity instance is clicked twice. The target
        // depends on the login state at click time, not at launch.
        detail.findViewById(R.id.comment_rv).performClick();
        assertEquals(LoginPswActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        login("u2");
        detail.findViewById(R.id.comment_rv).performClick();
        Intent comment = nextStarted(detail);
        assertEquals(ReleaseCommentActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals("e1", comment.getStringExtra("id"));
        assertEquals("1", comment.getStringExtra("type"));
    }
}
