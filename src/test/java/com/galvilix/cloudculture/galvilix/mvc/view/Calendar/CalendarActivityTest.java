/*
 * Drives the calendar screen for a logged-in user, reached from a search host through the calendar
 * jump. It checks the day's list and toggles the collect icon on two rows. It then moves to
 * another day and opens an event from the new list. The icon helper reads which drawable resource
 * each row's collect image was created from, so the assertions compare resource ids rather than
 * pixels.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Calendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.galvilix.cloudculture.galvilix.API.JumpMethod;
import com.galvilix.cloudculture.galvilix.AppTestBase;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.mvc.view.Event.EventDetailActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.SearchEventActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CalendarActivityTest extends AppTestBase {

    /**
     * Returns the resource id that the row's collect ImageView drawable was created from.
     * Comparing it with the two collection mipmaps tells a collected row from an uncollected one.
     */
    private static int icon(ListView list, int i) {
        return shadowOf(((ImageView) row(list, i).findViewById(R.id.collect_iv)).getDrawable()).getCreatedFromResId();
    }

    /** A day's events; the collect icon collects and uncollects, the list shows it; another day; a row opens the event. */
    @Test
    public void daysEventsCollectUncollectAndOpen() {
        login("u1");
        SearchEventActivity host = host();
        JumpMethod.jumpCalendar(host);
        CalendarActivity calendar = launch(CalendarActivity.class, nextStarted(host));
        ListView list = (ListView) calendar.findViewById(R.id.swipe_target);
        assertEquals(2, list.getCount());
        assertEquals("城市记忆摄影展", text(row(list, 0), R.id.name_tv));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.collect_iv).getVisibility());
        assertEquals(R.mipmap.collection_new, icon(list, 0));
        assertEquals(R.mipmap.collection_press_new, icon(list, 1));

        // Each click flips that row's icon: row 0 goes from the plain mipmap to the pressed one,
        // and row 1 goes the other way.
        row(list, 0).findViewById(R.id.collect_iv).performClick();
        assertEquals(R.mipmap.collection_press_new, icon(list, 0));
        row(list, 1).findViewById(R.id.collect_iv).performClick();
        assertEquals(R.mipmap.collection_new, icon(list, 1));

        // next_tv moves to another day. The same ListView reference now reports 3 rows instead of
        // 2, so the list is refilled in place rather than replaced.
        calendar.findViewById(R.id.next_tv).performClick();
        assertEquals(3, list.getCount());
        click(list, 2);
        assertEquals(EventDetailActivity.class.getName(), nextStarted(calendar).getComponent().getClassName());
    }
}
