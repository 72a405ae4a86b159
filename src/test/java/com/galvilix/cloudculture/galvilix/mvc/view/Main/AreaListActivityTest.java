/*
 * Exercises the area picker's three levels: a top list lv, a district grid gv1 and a sub-area grid
 * gv2. Launched with a name it opens at the matching district; launched bare it starts at the top
 * list. The tests move down and back up, filter gv2 by search text, and check where a leaf tap
 * leads: a place web page with url, from and bean extras, a keyword search, or a no-data toast.
 * The tap helper calls performItemClick with a freshly built row view, so the activity's item
 * listeners run as they would for a real tap.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.galvilix.cloudculture.galvilix.AppTestBase;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.customView.webView.NativeWebViewActivity;
import com.galvilix.cloudculture.galvilix.entity.AreaListBean;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AreaListActivityTest extends AppTestBase {

    @Test
    public void findsAreaByNameMovesDownUpFiltersAndOpensItsPage() {
        // A partial name is enough here: the picker opens at the matching district, gv1 shows its
        // two entries, and areaname_tv shows the full district name.
        AreaListActivity a = launch(AreaListActivity.class, new Intent().putExtra("name", "京口"));
        AdapterView<?> gv1 = (AdapterView<?>) a.findViewById(R.id.gv1), gv2 = (AdapterView<?>) a.findViewById(R.id.gv2);
        assertEquals(View.VISIBLE, gv1.getVisibility());
        assertEquals(2, gv1.getAdapter().getCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.sel_rl2).getVisibility());
        assertEquals("京口区", text(a, R.id.areaname_tv));
        tap(gv1, 0);
        assertEquals(View.GONE, gv1.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.sel_rl3).getVisibility());
        assertEquals("正东路街道", text(a, R.id.areaname_tv));
        assertEquals(2, gv2.getAdapter().getCount());
        a.findViewById(R.id.back_city_tv).performClick();
        assertEquals(View.VISIBLE, gv1.getVisibility());
        tap(gv1, 0);
        ((EditText) a.findViewById(R.id.search_et)).setText("西门");
        a.findViewById(R.id.search_rv).performClick();
        assertEquals(1, gv2.getAdapter().getCount());
        tap(gv2, 0);
        Intent i = nextStarted(a);
        assertEquals(NativeWebViewActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(i.getStringExtra("url").endsWith("/wechat/place.do?placeId=p112"));
        assertEquals("area", i.getStringExtra("from"));
        assertEquals("p11", ((AreaListBean.DataInfo) i.getSerializableExtra("bean")).getPlaceParentId());
        assertTrue(a.isFinishing());
    }

    @Test
    public void topLevelChangeCityAppUrlAndChildNamedAfterCity() {
        AreaListActivity a = launch(AreaListActivity.class, new Intent());
        AdapterView<?> lv = (AdapterView<?>) a.findViewById(R.id.lv), gv1 = (AdapterView<?>) a.findViewById(R.id.gv1);
        assertEquals(3, lv.getAdapter().getCount());
        assertEquals("镇江市", text(a, R.id.city_tv));
        tap(lv, 1);
        assertEquals(View.VISIBLE, gv1.getVisibility());
        a.findViewById(R.id.changecity_tv).performClick();
        assertEquals(View.VISIBLE, lv.getVisibility());
        tap(lv, 1);
        tap(gv1, 0);
        tap((AdapterView<?>) a.findViewById(R.id.gv2), 0);
        Intent i = nextStarted(a);
        assertEquals(SearchEventActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("摄影", i.getStringExtra("keyword"));

        // An id extra opens the picker under that parent. Its first leaf has no data, so the
        // picker stays open and only shows a toast.
        a = launch(AreaListActivity.class, new Intent().putExtra("id", "p12"));
        tap((AdapterView<?>) a.findViewById(R.id.gv2), 0);
        assertFalse(a.isFinishing());
        assertEquals("暂无数据", latestToast());
    }

    private static void tap(AdapterView<?> v, int pos) {
        v.performItemClick(v.getAdapter().getView(pos, null, v), pos, v.getAdapter().getItemId(pos));
    }

    private static String text(AreaListActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
