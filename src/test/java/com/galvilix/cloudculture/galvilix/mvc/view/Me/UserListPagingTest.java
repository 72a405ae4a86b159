/*
 * Runs the same paging steps over several list screens in one loop. The shared behaviour is
 * therefore checked once per screen. Between swipes the toast shadow is reset, so a null toast
 * shows that a swipe did nothing. Each screen's simple name is the assertion message, so a failure
 * names the screen.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Me;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.galvilix.cloudculture.galvilix.AppTestBase;
import com.galvilix.cloudculture.galvilix.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.galvilix.cloudculture.galvilix.mvc.view.Me.UserScreens.list;
import static com.galvilix.cloudculture.galvilix.mvc.view.Me.UserScreens.swipe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The paging and empty-page branches that the order, collect, comment and score lists share. */
public class UserListPagingTest extends AppTestBase {

    /** An empty later page keeps the rows and ends paging; another tab pages again. */
    @Test
    public void anEmptyLaterPageEndsPagingUntilTheTabChanges() {
        login("u1");
        Class<?>[] screens = {MyOrderListActivity.class, MyCollectListActivity.class, MyCommentListActivity.class};
        for (Class<?> screen : screens) {
            // asSubclass gives launch an Activity type for each class. The intent carries no
            // extras.
            Activity activity = launch(screen.asSubclass(Activity.class), new Intent());
            int rows = list(activity).getAdapter().getCount();
            swipe(activity).setLoadingMore(true);
            assertEquals(screen.getSimpleName(), "没有更多了", latestToast());
            // The empty second page must not clear or change the rows already shown.
            assertEquals(rows, list(activity).getAdapter().getCount());
            // The reset means the next null toast comes from the second swipe, not the earlier end
            // toast.
            ShadowToast.reset();
            swipe(activity).setLoadingMore(true);
            // Once paging has ended on a tab, another load more shows nothing.
            assertNull(latestToast());

            ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
            // Selecting tab 1 starts paging over. Load more on the new tab reaches its end again
            // and shows the toast.
            swipe(activity).setLoadingMore(true);
            assertEquals(screen.getSimpleName(), "没有更多了", latestToast());
        }
    }

    /** A user with nothing sees the empty view on every list, and paging is off. */
    @Test
    public void anEmptyFirstPageShowsTheEmptyView() {
        login("u3");
        // One intent, with the type and score extras the points screen takes, is passed to every
        // screen in the loop.
        Intent score = new Intent().putExtra("type", 1).putExtra("score", "0");
        Class<?>[] screens = {MyOrderListActivity.class, MyCollectListActivity.class, MyCommentListActivity.class, MyScoreActivity.class};
        for (Class<?> screen : screens) {
            Activity activity = launch(screen.asSubclass(Activity.class), score);
            assertEquals(0, list(activity).getAdapter().getCount());
            // With no rows, each screen shows its empty text view.
            assertEquals(screen.getSimpleName(), View.VISIBLE, activity.findViewById(R.id.base_empty_tv).getVisibility());
            ShadowToast.reset();
            swipe(activity).setLoadingMore(true);
            // An empty first page leaves paging off: load more shows no toast at all.
            assertNull(latestToast());
        }
    }
}
