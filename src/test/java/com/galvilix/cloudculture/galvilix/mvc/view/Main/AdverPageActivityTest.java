/*
 * Covers the start-up ad page. With no ad image saved as fileName_adverImg in the external cache,
 * the page starts HomeActivity and finishes at once. With an image saved there, it shows the image
 * and waits. Skip opens home exactly once. Neither a later gotoHome call nor the countdown
 * runnable, fired after back and destroy, may start home again.
 */
package com.galvilix.cloudculture.galvilix.mvc.view.Main;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galvilix.cloudculture.galvilix.AppTestBase;
import com.galvilix.cloudculture.galvilix.R;
import com.galvilix.cloudculture.galvilix.util.BitmapUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AdverPageActivityTest extends AppTestBase {

    @Test
    public void withoutASavedAdTheStartGoesStraightHome() {
        AdverPageActivity page = Robolectric.buildActivity(AdverPageActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), nextStarted(page).getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aSavedAdShowsUntilSkipOpensHome() throws Exception {
        File ad = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "fileName_adverImg");
        // A blank 40x60 bitmap is enough, because only the file's presence and the ImageView's
        // drawable are checked.
        BitmapUtils.save(Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888), ad);
        AdverPageActivity page = Robolectric.buildActivity(AdverPageActivity.class).setup().get();
        assertNull(nextStarted(page));
        assertNotNull(((ImageView) page.findViewById(R.id.start_img)).getDrawable());

        page.findViewById(R.id.Cancle_tv).performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted(page).getComponent().getClassName());
        assertTrue(page.isFinishing());
        page.gotoHome();
        assertNull("the countdown's end opens home a second time", nextStarted(page));

        ActivityController<AdverPageActivity> left = Robolectric.buildActivity(AdverPageActivity.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        // Fires the countdown's runnable directly after destroy, as a late delayed post would, and
        // checks that it no longer opens home.
        left.get().run.run();
        assertNull("the countdown opens home after the user left", nextStarted(left.get()));
    }
}
