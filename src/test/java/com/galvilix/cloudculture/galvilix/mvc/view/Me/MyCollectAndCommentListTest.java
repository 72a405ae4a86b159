/*
 * Drives the collect and comment screens for u1, each opened from its me-tab entry. Each screen
 * has two tabs, events first and venues second. The tests count adapter rows, match row text and
 * follow row taps to the detail intent. The collect test also feeds a reply from a model straight
 * into loadDataSuccess. This checks which tab a reply is allowed to fill.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Me;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.galvilix.cloudculture.galvilix.AppTestBase;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.entity.EventDetailBean;
import com.galvilix.cloudculture.galvilix.entity.SpaceDetailBean;
import com.galvilix.cloudculture.galvilix.mvc.model.User.CollectEventListModel;
import com.galvilix.cloudculture.galvilix.mvc.view.Event.EventDetailActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Space.SpaceDetailActivity;

import org.junit.Test;

import static com.galvilix.cloudculture.galvilix.mvc.view.Me.UserScreens.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyCollectAndCommentListTest extends AppTestBase {

    /** Both collect tabs list the user's collections, a late reply of the other tab is dropped, and a row opens its detail with the loaded bean. */
    @Test
    public void collectedRowsOpenTheirDetail() {
        login("u1");
        // The screen is opened with the intent the me-tab entry produces, not a hand-built one. It
        // therefore gets the same extras as in the app.
        MyCollectListActivity activity = launch(MyCollectListActivity.class, UserScreens.openFromMeTab(R.id.me_myfav_rl));
        AdapterView<?> lv = list(activity);
        assertEquals(2, lv.getAdapter().getCount());
        click(lv, 0);
        Intent event = nextStarted(activity);
        assertEquals(EventDetailActivity.class.getName(), event.getComponent().getClassName());
        // The event name is read from the bean the tap put in the intent. The check still holds if
        // the two collections come back in another order.
        String name = ((EventDetailBean) event.getSerializableExtra("bean")).getData().getActivityName();
        // rowText is also passed as the message, so a failure prints the row that was actually
        // shown.
        assertTrue(rowText(lv, 0), rowText(lv, 0).startsWith(name));

        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        CollectEventListModel late = new CollectEventListModel();
        // The reply is fetched with the event collect model and tagged with its TAG after the
        // venue tab is selected. The result must stay at one venue row and not bring back the two
        // event rows.
        activity.loadDataSuccess(late.post("u1", "0", "20").blockingFirst(), late.TAG);
        assertEquals(1, lv.getAdapter().getCount());
        assertTrue(rowText(lv, 0), rowText(lv, 0).startsWith("市文化馆"));
        click(lv, 0);
        Intent venue = nextStarted(activity);
        assertEquals(SpaceDetailActivity.class.getName(), venue.getComponent().getClassName());
        // The venue bean in the intent already carries the venue name. The detail screen receives
        // loaded data, not just an id.
        assertEquals("市文化馆", ((SpaceDetailBean) venue.getSerializableExtra("bean")).getData().getVenueName());
    }

    /** Both comment tabs list the user's comments, with the comment's images in the row's grid. */
    @Test
    public void commentTabsShowTextsAndImages() {
        login("u1");
        MyCommentListActivity activity = launch(MyCommentListActivity.class, UserScreens.openFromMeTab(R.id.me_mycomment_rl));
        AdapterView<?> lv = list(activity);
        assertEquals(2, lv.getAdapter().getCount());
        GridView withImage = null;
        for (int i = 0; i < 2; i++) {
            // Each row is inflated with a null convertView, so the grid found belongs to that row
            // only.
            View v = lv.getAdapter().getView(i, null, lv);
            if (rowText(lv, i).contains("讲得很好")) withImage = (GridView) v.findViewById(R.id.grid_view);
        }
        // If no row contains 讲得很好, withImage is still null and this line throws.
        assertEquals(1, withImage.getAdapter().getCount());

        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        assertEquals(1, lv.getAdapter().getCount());
        View venueRow = lv.getAdapter().getView(0, null, lv);
        assertTrue(rowText(lv, 0), rowText(lv, 0).startsWith("市文化馆"));
        // The venue comment's grid must be visible and hold both images.
        assertEquals(View.VISIBLE, venueRow.findViewById(R.id.grid_view).getVisibility());
        assertEquals(2, ((GridView) venueRow.findViewById(R.id.grid_view)).getAdapter().getCount());
    }
}
