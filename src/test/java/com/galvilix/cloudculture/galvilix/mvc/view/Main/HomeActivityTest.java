/*
 * Launches HomeActivity the way the app does, from the intent that AdverPageActivity starts, and
 * walks its tabs. The square, home and venue lists each open their items with the expected target
 * and extras. It also checks that the screen width is stored in shared preferences. An ad image
 * for the next start must land in the external cache; it is not written by the time launch
 * returns, so the test polls for it. A second test checks that the home tab's area row passes the
 * located district name, or no extras when MyApplication.locationInfo is null. homeIndex is
 * static, so it is reset after each test.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Main;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.galvilix.cloudculture.galvilix.AppTestBase;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.application.MyApplication;
import com.galvilix.cloudculture.galvilix.application.StaticBean;
import com.galvilix.cloudculture.galvilix.customView.webView.NativeWebViewActivity;
import com.galvilix.cloudculture.galvilix.entity.SpaceDetailBean;
import com.galvilix.cloudculture.galvilix.mvc.view.Event.EventDetailActivity;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.fragment.HomeFragment;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.fragment.SpaceFragment;
import com.galvilix.cloudculture.galvilix.mvc.view.Main.fragment.SquareFragment;
import com.galvilix.cloudculture.galvilix.mvc.view.Space.SpaceDetailActivity;
import com.galvilix.cloudculture.galvilix.util.BitmapUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import locationservice.LocationClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends AppTestBase {

    @After
    public void homeTab() {
        StaticBean.homeIndex = 0;
    }

    /** From the app's start: opens on homeIndex, each list tab opens its items, the width and next start's ad are stored. */
    @Test
    public void tabsOpenTheirItemsAndTheAdIsKeptForTheNextStart() throws Exception {
        StaticBean.homeIndex = 1;
        // homeIndex was set to 1 just above, and the pager's current item is checked against that
        // value before any page change.
        HomeActivity home = launch(HomeActivity.class, nextStarted(Robolectric.buildActivity(AdverPageActivity.class).setup().get()));
        ViewPager pager = (ViewPager) home.findViewById(R.id.view_pager);
        assertEquals(5, ((TabLayout) home.findViewById(R.id.tabs)).getTabCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(home.getResources().getDisplayMetrics().widthPixels, MyApplication.sharepref.getInt("windowWidth", 0));

        ListView square = (ListView) tab(home, SquareFragment.class).getView().findViewById(R.id.list_view);
        // The square adapter's items compare equal to plain text here. Clicking item 1 builds a
        // city detail url ending in cityImgId=ci1.
        assertEquals("城市风采：西津渡", square.getAdapter().getItem(1));
        click(square, 1);
        assertTrue(nextStarted(home).getStringExtra("url").endsWith("cityDetail.do?cityImgId=ci1"));

        pager.setCurrentItem(0);
        ListView homeList = (ListView) tab(home, HomeFragment.class).getView().findViewById(R.id.list_view);
        // The home list mixes row kinds. Row 1 opens event e1 by its id extra, while row 6 opens
        // an information page by url.
        assertEquals(10, homeList.getCount());
        click(homeList, 1);
        Intent banner = nextStarted(home);
        assertEquals(EventDetailActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals("e1", banner.getStringExtra("id"));
        click(homeList, 6);
        assertTrue(nextStarted(home).getStringExtra("url").endsWith("informationDetail.do?informationId=i1"));

        pager.setCurrentItem(3);
        ListView venues = (ListView) tab(home, SpaceFragment.class).getView().findViewById(R.id.list_view);
        click(venues, 1);
        Intent venue = nextStarted(home);
        assertEquals(SpaceDetailActivity.class.getName(), venue.getComponent().getClassName());
        assertEquals("v2", ((SpaceDetailBean) venue.getSerializableExtra("bean")).getData().getVenueId());

        File ad = new File(home.getExternalCacheDir(), "fileName_adverImg");
        // Polls up to 100 times at 50 ms each, about five seconds, idling the main looper every
        // round so posted callbacks can write the file.
        for (int i = 0; i < 100 && !ad.exists(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(BitmapUtils.loadLocationBitmap(ad.getPath()));
    }

    /** The home tab's area row opens the picker at the located district, or at its top level without a location. */
    @Test
    public void theAreaRowOpensThePickerAtTheLocatedDistrict() {
        HomeActivity home = launch(HomeActivity.class, new Intent());
        ListView homeList = (ListView) tab(home, HomeFragment.class).getView().findViewById(R.id.list_view);
        // locationInfo is static and is read when the row is clicked. Setting it after launch
        // therefore still changes the picker's extras.
        MyApplication.locationInfo = new LocationClient.LocationInfo("镇江市", "京口区");
        row(homeList, 0).performClick();
        Intent located = nextStarted(home);
        assertEquals(AreaListActivity.class.getName(), located.getComponent().getClassName());
        assertEquals("京口区", located.getStringExtra("name"));
        MyApplication.locationInfo = null;
        row(homeList, 0).performClick();
        // Without a location the intent carries no extras at all, not merely a missing name.
        assertNull(nextStarted(home).getExtras());
    }
}
