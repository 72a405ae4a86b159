/*
 * Launches the event and venue search screens through the jump helpers and checks their result
 * lists. The cases are a keyword match, "#" listing everything, a keyword with no match that shows
 * a toast and the empty view, and a list passed as the "list" extra and shown as given. Both
 * screens expose their results through the swipe_target ListView, which the list helper looks up.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Main;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.galvilix.cloudculture.galvilix.API.JumpMethod;
import com.galvilix.cloudculture.galvilix.AppTestBase;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.entity.EventDetailBean;
import com.galvilix.cloudculture.galvilix.entity.EventListBean;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

public class SearchActivityTest extends AppTestBase {

    private static ListView list(android.app.Activity activity) {
        return (ListView) activity.findViewById(R.id.swipe_target);
    }

    /** Event search by keyword, by "#" (everything) and by a passed list; no result says so; a row opens the event. */
    @Test
    public void searchEventsByKeywordAllAndPassedList() {
        SearchEventActivity host = host();
        JumpMethod.jumpEventList(host, "民乐");
        SearchEventActivity found = launch(SearchEventActivity.class, nextStarted(host));
        assertEquals(1, list(found).getCount());
        assertEquals("新春民乐音乐会", text(row(list(found), 0), R.id.name_tv));
        click(list(found), 0);
        Intent detail = nextStarted(found);
        assertEquals("e1", ((EventDetailBean) detail.getSerializableExtra("bean")).getData().getActivityId());

        JumpMethod.jumpEventList(host, "#");
        // The "#" keyword returns every event, five in this data set.
        assertEquals(5, list(launch(SearchEventActivity.class, nextStarted(host))).getCount());

        JumpMethod.jumpEventList(host, "无此活动");
        SearchEventActivity none = launch(SearchEventActivity.class, nextStarted(host));
        assertEquals("没有相关活动，试试别的关键词吧", latestToast());
        assertEquals(0, list(none).getCount());
        assertEquals(View.VISIBLE, none.findViewById(R.id.base_empty_tv).getVisibility());

        ArrayList<EventListBean.DataInfo> passed = new ArrayList<>();
        // Reuses the DataInfo item from the first search as the passed list. The given screen must
        // then show it with no keyword supplied.
        passed.add(((EventListBean.DataInfo) list(found).getAdapter().getItem(0)));
        SearchEventActivity given = launch(SearchEventActivity.class, new Intent().putExtra("list", passed));
        assertEquals("新春民乐音乐会", text(row(list(given), 0), R.id.name_tv));
    }

    /** Venue search by "#" lists every venue; a search with no result says so (keyword and tap: SpaceListAdapterTest). */
    @Test
    public void searchVenuesAllAndNone() {
        SearchEventActivity host = host();
        JumpMethod.jumpSpaceList(host, "#");
        // SearchSpaceActivity uses the same swipe_target id, so the list helper works for venues
        // too.
        assertEquals(3, list(launch(SearchSpaceActivity.class, nextStarted(host))).getCount());
        JumpMethod.jumpSpaceList(host, "无此场馆");
        launch(SearchSpaceActivity.class, nextStarted(host));
        // For the empty venue search only the toast is checked.
        assertEquals("没有相关场馆，试试别的关键词吧", latestToast());
    }
}
