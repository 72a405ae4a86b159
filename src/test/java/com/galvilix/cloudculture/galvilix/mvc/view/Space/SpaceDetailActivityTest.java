/*
 * Covers the venue detail screen in two ways. Opened by id through JumpMethod.jumpSpaceDetail, it
 * shows the venue, its phone and its rooms, and a room tap starts RoomDetailActivity. Opened with
 * an id the server lacks, it shows a toast and an empty room list.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Space;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.galvilix.cloudculture.galvilix.API.JumpMethod;
import com.galvilix.cloudculture.galvilix.AppTestBase;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.SearchEventActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SpaceDetailActivityTest extends AppTestBase {

    /** Opened by id: the venue and its rooms; a room opens its detail. */
    @Test
    public void venueByIdListsRoomsAndARoomOpensIt() {
        SearchEventActivity host = host();
        JumpMethod.jumpSpaceDetail(host, "v1");
        SpaceDetailActivity space = launch(SpaceDetailActivity.class, nextStarted(host));
        assertEquals("市文化馆", ((TextView) space.findViewById(R.id.space_name_tv)).getText().toString());
        // The phone label adds a prefix to the number.
        assertEquals("电话：0511-85010001", ((TextView) space.findViewById(R.id.space_tel_tv)).getText().toString());
        ListView rooms = (ListView) space.findViewById(R.id.room_lv);
        assertEquals(2, rooms.getAdapter().getCount());
        // Row 1 is the second room. Name, area and capacity are joined with two spaces.
        assertEquals("多功能厅  200㎡  可容纳100人", rowText(rooms, 1));

        click(rooms, 1);
        Intent room = nextStarted(space);
        assertEquals(RoomDetailActivity.class.getName(), room.getComponent().getClassName());
        // The room detail is started with the room's id r2 under the id extra.
        assertEquals("r2", room.getStringExtra("id"));
    }

    /**
     * An unknown id gives a toast and an empty room list, not a filled screen.
     */
    @Test
    public void unknownVenueSaysSo() {
        SpaceDetailActivity space = launch(SpaceDetailActivity.class, new Intent().putExtra("id", "v9"));
        assertEquals("场馆不存在", latestToast());
        assertEquals(0, ((ListView) space.findViewById(R.id.room_lv)).getAdapter().getCount());
    }
}
