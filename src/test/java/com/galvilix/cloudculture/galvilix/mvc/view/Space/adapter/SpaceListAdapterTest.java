/*
 * Runs a venue search by keyword and checks the single result row, which shows the venue name and
 * address. Tapping the row starts SpaceDetailActivity. That intent is launched to confirm the
 * detail shows the same venue and its room.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Space.adapter;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.galvilix.cloudculture.galvilix.AppTestBase;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.SearchSpaceActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Space.SpaceDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SpaceListAdapterTest extends AppTestBase {

    /** A venue search lists its venues; a tapped row opens that venue with its rooms. */
    @Test
    public void searchRowsShowVenuesAndATapOpensTheVenue() {
        // The keyword extra drives the search; 图书 matches only one venue.
        SearchSpaceActivity search = launch(SearchSpaceActivity.class, new Intent().putExtra("keyword", "图书"));
        ListView lv = (ListView) search.findViewById(R.id.swipe_target);
        assertEquals(1, lv.getAdapter().getCount());
        // The row joins the venue name and address with one space.
        assertEquals("市图书馆 丹徒区谷阳大道99号", rowText(lv, 0));

        click(lv, 0);
        Intent detail = nextStarted(search);
        assertEquals(SpaceDetailActivity.class.getName(), detail.getComponent().getClassName());
        SpaceDetailActivity space = launch(SpaceDetailActivity.class, detail);
        assertEquals("市图书馆", ((TextView) space.findViewById(R.id.space_name_tv)).getText().toString());
        // The detail screen's room row uses the same two-space format as on other venue screens.
        assertEquals("研讨室  60㎡  可容纳20人", rowText((ListView) space.findViewById(R.id.room_lv), 0));
    }
}
