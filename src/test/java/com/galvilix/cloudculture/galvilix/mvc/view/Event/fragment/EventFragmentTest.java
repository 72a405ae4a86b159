/*
 * Launches HomeActivity with the static homeIndex set to 2 so that the events tab is shown. It
 * checks the event rows, the sub-tag grid inside row 0, the banner in row 2, and the tag grid that
 * refilters the list. Sub-tag and banner taps start intents carrying a url extra. Tapping the
 * first tag turns its text white and narrows the list to two events, and the second of those opens
 * the detail screen. Because homeIndex is static and shared across tests, the After method resets
 * it to 0.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Event.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvilix.cloudculture.galvilix.AppTestBase;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.application.StaticBean;
import com.galvilix.cloudculture.galvilix.entity.EventDetailBean;
import com.galvilix.cloudculture.galvilix.mvc.view.Event.EventDetailActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.HomeActivity;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class EventFragmentTest extends AppTestBase {

    /**
     * JUnit runs this after every test, including a failing one, so later tests that launch
     * HomeActivity start on tab 0.
     */
    @After
    public void homeTab() {
        StaticBean.homeIndex = 0;
    }

    /** The events tab: rows with a banner every third row, sub-tags in row 0, a tag filters, a row opens the detail. */
    @Test
    public void eventsTabListsFiltersAndOpensEvents() {
        StaticBean.homeIndex = 2;
        HomeActivity home = launch(HomeActivity.class, new Intent());
        View tabView = tab(home, EventFragment.class).getView();
        ListView list = (ListView) tabView.findViewById(R.id.list_view);
        assertEquals(5, list.getCount());
        View first = row(list, 0);
        assertEquals("城市记忆摄影展", text(first, R.id.name_tv));
        assertEquals("免费", text(first, R.id.isfree_tv));
        assertEquals(View.VISIBLE, first.findViewById(R.id.gv_rl).getVisibility());
        GridView subTags = (GridView) first.findViewById(R.id.grid_view);
        assertEquals(3, subTags.getCount());
        // The cell is built straight from the grid's adapter and clicked, so the sub-tag url comes
        // from the cell's own click handling.
        View cell = subTags.getAdapter().getView(0, null, subTags);
        assertEquals("周末好去处", text(cell, R.id.tv));
        cell.performClick();
        assertTrue(nextStarted(home).getStringExtra("url").contains("activityType=s1"));
        View third = row(list, 2);
        assertEquals(View.VISIBLE, third.findViewById(R.id.banner_iv).getVisibility());
        third.findViewById(R.id.banner_iv).performClick();
        assertTrue(nextStarted(home).getStringExtra("url").endsWith("/wechat/season.do"));

        GridView tags = (GridView) tabView.findViewById(R.id.tag_gv);
        assertEquals("演出", ((TextView) row(tags, 0)).getText().toString());
        click(tags, 0);
        assertEquals(Color.WHITE, ((TextView) row(tags, 0)).getCurrentTextColor());
        // The same ListView reference now reports 2 rows instead of 5, which shows the tag click
        // refilled the existing list.
        assertEquals(2, list.getCount());
        assertEquals("新春民乐音乐会", text(row(list, 0), R.id.name_tv));
        row(list, 1).performClick();
        Intent detail = nextStarted(home);
        assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("e4", ((EventDetailBean) detail.getSerializableExtra("bean")).getData().getActivityId());
    }
}
