/*
 * Opens the filtered event list for tag t4 with its display title. It checks that the toolbar
 * shows the passed title and that the list holds the tag's two events. It then taps row 1 and
 * expects an event detail intent whose serialized bean carries activity id e3.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Event;

import android.content.Intent;
import android.widget.ListView;

import com.galvilix.cloudculture.galvilix.API.JumpMethod;
import com.galvilix.cloudculture.galvilix.AppTestBase;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.entity.EventDetailBean;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.SearchEventActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class EventFilterActivityTest extends AppTestBase {

    /** A tag's list under its title; a row opens the event. */
    @Test
    public void listsTheTagsEventsAndOpensOne() {
        SearchEventActivity host = host();
        JumpMethod.jumpFilterEventList(host, "t4", "亲子");
        EventFilterActivity filter = launch(EventFilterActivity.class, nextStarted(host));
        assertEquals("亲子", text(filter.getWindow().getDecorView(), R.id.toolbar_title_tv));
        ListView list = (ListView) filter.findViewById(R.id.swipe_target);
        assertEquals(2, list.getCount());
        assertEquals("少儿绘本故事会", text(row(list, 0), R.id.name_tv));
        // Row 1 is tapped rather than row 0. That way the check proves the bean matches the tapped
        // position and is not simply the first row.
        click(list, 1);
        Intent detail = nextStarted(filter);
        assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("e3", ((EventDetailBean) detail.getSerializableExtra("bean")).getData().getActivityId());
    }
}
