/*
 * Opens u1's points screen from the me tab, first as the recent view with its header. From there
 * it follows the rule link and the "more" button to the full view. Row counts after each swipe
 * show that the recent view never pages. They also show that the full view pages to its end, and
 * that a refresh resets the full view so it can page again.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Me;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galvilix.cloudculture.galvilix.AppTestBase;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.customView.webView.NativeWebViewActivity;

import org.junit.Test;

import static com.galvilix.cloudculture.galvilix.mvc.view.Me.UserScreens.list;
import static com.galvilix.cloudculture.galvilix.mvc.view.Me.UserScreens.swipe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyScoreActivityTest extends AppTestBase {

    /** The recent list has the header, "more" opens the full list that pages to its end, the rule opens its page. */
    @Test
    public void recentListMoreAndRule() {
        login("u1");
        MyScoreActivity activity = launch(MyScoreActivity.class, UserScreens.openFromMeTab(R.id.me_mysore_rl));
        View root = activity.getWindow().getDecorView();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.myscore_header).getVisibility());
        // The header shows the bare number, while the me tab shows it with its unit.
        assertEquals("154", text(root, R.id.myScoreTextView));
        AdapterView<?> lv = list(activity);
        // The recent view shows 20 rows.
        assertEquals(20, lv.getAdapter().getCount());
        // Each row is text, a space, a date as four, two and two digits, a space, and a signed
        // number of points.
        assertTrue(rowText(lv, 0).matches(".+ \\d{4}-\\d{2}-\\d{2} [+-]\\d+"));
        swipe(activity).setLoadingMore(true);
        // Load more on the recent view leaves the 20 rows, so this view does not add a page.
        assertEquals(20, lv.getAdapter().getCount());

        activity.findViewById(R.id.rule_tv).performClick();
        Intent rule = nextStarted(activity);
        assertEquals(NativeWebViewActivity.class.getName(), rule.getComponent().getClassName());
        assertTrue(rule.getStringExtra("url").contains("preIntegralRule.do"));

        activity.findViewById(R.id.myscore_button_more).performClick();
        // The full view is launched from the intent the "more" button started. It shows no header.
        MyScoreActivity all = launch(MyScoreActivity.class, nextStarted(activity));
        assertEquals(View.GONE, all.findViewById(R.id.myscore_header).getVisibility());
        AdapterView<?> allList = list(all);
        assertEquals(20, allList.getAdapter().getCount());
        swipe(all).setLoadingMore(true);
        // The full list has 26 records: 20 on the first page plus 6 on the second. The short
        // second page ends paging with the toast.
        assertEquals(26, allList.getAdapter().getCount());
        assertEquals("没有更多了", latestToast());
        swipe(all).setRefreshing(true);
        // A refresh goes back to the first 20 rows.
        assertEquals(20, allList.getAdapter().getCount());
        swipe(all).setLoadingMore(true);
        // After the refresh, load more reaches 26 again instead of staying at the end, so the
        // refresh re-enabled paging.
        assertEquals(26, allList.getAdapter().getCount());
    }
}
